package com.lorlanex.android.ebook.book.list.adapter;

/** A group header: the title shown before the book at firstPosition of the wrapped list. */
public class Section {
    final int firstPosition;
    final CharSequence title;
    int sectionedPosition;

    public Section(int firstPosition, CharSequence title) {
        this.firstPosition = firstPosition;
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Section{" + firstPosition + ", " + title + "}";
    }
}
