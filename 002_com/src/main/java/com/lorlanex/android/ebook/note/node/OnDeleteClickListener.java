/*
 * Single-method callback that receives a uuid string when a delete click is reported.
 */
package com.lorlanex.android.ebook.note.node;

public interface OnDeleteClickListener {
    void onDeleteClick(String uuid);
}
