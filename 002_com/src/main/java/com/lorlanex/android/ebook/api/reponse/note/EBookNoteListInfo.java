/*
 * Payload of a note pull: the notes returned and the server's lastPullTime for the next pull.
 * lastPullTime is boxed, so the getter returns null when the JSON has no value, while the setter
 * takes a primitive.
 */
package com.lorlanex.android.ebook.api.reponse.note;

import com.lorlanex.android.ebook.api.reponse.note.entity.EBookNote;

import java.util.List;

/**
 * 笔记的外部类
 */
public class EBookNoteListInfo {
    private List<EBookNote> notes;
    private Long lastPullTime;

    public Long getLastPullTime() {
        return lastPullTime;
    }

    public void setLastPullTime(long lastPullTime) {
        this.lastPullTime = lastPullTime;
    }

    public List<EBookNote> getNotes() {
        return notes;
    }

    public void setNotes(List<EBookNote> notes) {
        this.notes = notes;
    }
}
