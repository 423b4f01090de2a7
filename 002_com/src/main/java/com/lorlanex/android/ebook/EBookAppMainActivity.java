/*
 * Test screen for the ebook settings and note panels. It inflates the layout through view binding
 * and gives the bottom layout a brightness listener that only logs. It pushes a fixed book context
 * into the note sync controller singleton and attaches a note listener. The upload button builds a
 * sample bookmark and hands it to the note action callback. The callback field is read at click
 * time, so only a callback assigned before a click receives the operation.
 */
package com.lorlanex.android.ebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark;
import com.lorlanex.android.ebook.databinding.EbookActivityAppMainBinding;
import com.lorlanex.android.ebook.note.EBookNoteSyncController;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.ebook.widgets.layout.listener.EBookBrightnessActionListener;
import com.lorlanex.android.ebook.widgets.layout.listener.EBookNoteActionCallback;
import com.lorlanex.android.ebook.widgets.layout.listener.EBookNoteListener;
import com.lorlanex.android.service.ebook.EbookExtra;

import java.util.List;

/**
 * 电子书测试工程，用于测试设置界面和笔记界面的功能
 */

public class EBookAppMainActivity extends AppCompatActivity {

    /**
     * Starts this screen with no extras; the context passed must be able to start an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context,  EBookAppMainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating from this activity's inflater and setting the binding root as content makes
        // ebBottomLayout and uploadMark refer to the views actually shown.
        EbookActivityAppMainBinding binding = EbookActivityAppMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.ebBottomLayout.setEBookBrightnessActionListener(new EBookBrightnessActionListener() {
            @Override
            public void onBrightnessChange(int brightness) {
                EBookLog.info(this,"EBookAppMainActivity onBrightnessChange  " + brightness);
            }
        });
        // Fixed book context for testing; it goes to the controller through the application
        // context, so the singleton holds no reference to this activity.
        EbookExtra ebookExtra = new EbookExtra(11L, 22L, 8, "", 0);

        EBookNoteSyncController.getInstance().updateBookInfo(getApplicationContext(), ebookExtra);

        binding.ebBottomLayout.setNoteActionListener(new EBookNoteListener() {
            @NonNull
            @Override
            public List<BaseNode> getNoteList() {
                return null;
            }
        });

        binding.uploadMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One timestamp feeds both time arguments of the mark, so both times start equal.
                long time = System.currentTimeMillis();
                HQMark hqMark = new HQMark("000001",
                        "100001",
                        8,
                        10L,
                        100, 50,
                        1,
                        "第一章",1,
                        "第一节", "书签", time,time,1, null);
                // The callback is optional, so a click with none set does nothing; operation 1 is
                // NOTE_OPERATE_TYPE.ADD in EBookParams.
                if (eBookNoteActionCallback != null) {
                    eBookNoteActionCallback.onNoteActionOperate(1,hqMark);
                }

            }
        });
    }

    EBookNoteActionCallback eBookNoteActionCallback;
}
