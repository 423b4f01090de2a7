/*
 * Builds a fixed, in-memory list of SortModel entries for trying out the letter-indexed list. Each
 * entry gets a name and a hand-set sort letter, and entries are appended grouped by letter in the
 * order A, B, C, D, M. Names repeat within a group, so the list has several entries for the same
 * few words. No state is kept between calls.
 */
package com.lorlanex.android.account.ui.letter.util;

import com.lorlanex.android.account.ui.letter.adapter.SortModel;

import java.util.ArrayList;

/**
 * @Description 创建测试数据
 */

public class TestDataUtil {


    /**
     * Allocates a new ArrayList on every call, so one caller's changes never reach another. The
     * returned list holds 34 entries: 8 A, 5 B, 3 C, 7 D and 11 M, in that order.
     */
    public static ArrayList<SortModel> getTestSorts(){
        ArrayList<SortModel> mDatas = new ArrayList<>();
        mDatas = new ArrayList<>();
        // The single sortModel variable is reused, but every block starts with new SortModel(), so
        // repeated names such as "admin" are still separate objects. The sort letter is typed in
        // by hand as the upper-case first character of the name, for example "admin" gives "A".
        SortModel sortModel = new SortModel();
        sortModel.setName("a");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("admin");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("ago");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("admin");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("ago");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("admin");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("ago");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("at");
        sortModel.setSortLetters("A");
        mDatas.add(sortModel);


        // B entries come only after all A entries, so each letter's items stay contiguous. With
        // eight A entries at indices 0 to 7, the first B item sits at index 8.
        sortModel = new SortModel();
        sortModel.setName("but");
        sortModel.setSortLetters("B");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("buy");
        sortModel.setSortLetters("B");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("bule");
        sortModel.setSortLetters("B");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("between");
        sortModel.setSortLetters("B");

        sortModel = new SortModel();
        sortModel.setName("bule");
        sortModel.setSortLetters("B");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("between");
        sortModel.setSortLetters("B");

        sortModel = new SortModel();
        sortModel.setName("bule");
        sortModel.setSortLetters("B");
        mDatas.add(sortModel);


        // Counting the entries added so far (8 A plus 5 B), the first C item that reaches the list
        // lands at index 13.
        sortModel = new SortModel();
        sortModel.setName("cell");
        sortModel.setSortLetters("C");

        sortModel = new SortModel();
        sortModel.setName("cell");
        sortModel.setSortLetters("C");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("cell");
        sortModel.setSortLetters("C");

        sortModel = new SortModel();
        sortModel.setName("cell");
        sortModel.setSortLetters("C");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("cell");
        sortModel.setSortLetters("C");

        sortModel = new SortModel();
        sortModel.setName("cell");
        sortModel.setSortLetters("C");
        mDatas.add(sortModel);




        // D entries begin at index 16 (13 plus 3 C items). All seven share the name "did", so they
        // can only be told apart by position.
        sortModel = new SortModel();
        sortModel.setName("did");
        sortModel.setSortLetters("D");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("did");
        sortModel.setSortLetters("D");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("did");
        sortModel.setSortLetters("D");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("did");
        sortModel.setSortLetters("D");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("did");
        sortModel.setSortLetters("D");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("did");
        sortModel.setSortLetters("D");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("did");
        sortModel.setSortLetters("D");
        mDatas.add(sortModel);



        // M follows D directly, with no letters between them in the data, so a lookup by letter
        // has to handle gaps in the alphabet. The first M item sits at index 23 (16 plus 7), and
        // the eleven M items fill indices 23 to 33.
        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);

        sortModel = new SortModel();
        sortModel.setName("my");
        sortModel.setSortLetters("M");
        mDatas.add(sortModel);
        // The list is returned in the order it was built; nothing here sorts it.
        return mDatas;
    }
}
