/*
 * Declares two top-level Int constants, which Java sees as static members of
 * CSProHomeRedTipsResKt.
 */
@file:JvmName("CSProHomeRedTipsResKt")

package com.lorlanex.android.studycenter.response

const val TYPE_RED_TIPS_DOWNLOAD = 2

const val TYPE_RED_TIPS_FAQ = 4
