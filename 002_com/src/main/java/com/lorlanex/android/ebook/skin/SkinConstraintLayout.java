/*
 * Declares a package-private class with no fields or methods.
 */
package com.lorlanex.android.ebook.skin;

class SkinConstraintLayout {
}
