package com.pelverel.malayalam_newspapers

import androidx.fragment.app.Fragment

/** The graph's start destination: the Malayalam newspapers. */
class MalayalamFragment : Fragment(R.layout.fragment_malayalam)

/** The national and other newspapers. */
class NationalFragment : Fragment(R.layout.fragment_national)
