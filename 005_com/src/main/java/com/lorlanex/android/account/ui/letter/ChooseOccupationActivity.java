/*
 * Builds a picker from the dictionary list passed in the start intent. Each entry becomes a
 * SortModel tagged with the upper-case letter of its name's first character, the models are
 * ordered by that letter, and the letter list view shows them. Typing in the search box narrows
 * the view to names containing the text, always filtering the full sorted list kept in mAll.
 * Tapping a row finishes with RESULT_OK and the name, and the caller reads it in onActivityResult
 * under the code that requestCode chose at start.
 */
package com.lorlanex.android.account.ui.letter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorlanex.android.account.databinding.ActivityChooseOccupationBinding;
import com.lorlanex.android.account.entity.UserInfoDicItemBean;
import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.account.ui.letter.adapter.SortModel;
import com.lorlanex.android.account.ui.letter.widget.LetterFilterListView;
import com.lorlanex.android.account.ui.letter.widget.LetterSideBar;
import com.lorlanex.android.account.ui.letter.widget.SearchLayout;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.platform.BaseActivity;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks one industry, professional or position entry from the profile dictionary: a letter-indexed
 * list with a search box. The picked name goes back as "extra_select_name", under the request code
 * the profile page gives that field.
 */
public class ChooseOccupationActivity extends BaseActivity {

    private static final String EXTRA_DIC_TYPE = "extra_dic_type";
    private static final String EXTRA_DIC_LIST = "extra_dic_list";
    public static final String EXTRA_SELECT_NAME = "extra_select_name";

    private ActivityChooseOccupationBinding mBinding;
    /**
     * Every dictionary entry in sorted order. It is filled once in onCreate and not changed after,
     * so each search filters from it rather than from the previous result.
     */
    private final ArrayList<SortModel> mAll = new ArrayList<>();

    public static void showActivity(Activity activity, String dicType, ArrayList<UserInfoDicItemBean> list) {
        Intent intent = new Intent(activity, ChooseOccupationActivity.class);
        intent.putExtra(EXTRA_DIC_TYPE, dicType);
        intent.putParcelableArrayListExtra(EXTRA_DIC_LIST, list);
        // The request code depends on the type, so one onActivityResult can tell which profile
        // field the returned name belongs to.
        activity.startActivityForResult(intent, requestCode(dicType));
    }

    /** The profile page's request code for a dictionary type. */
    static int requestCode(String dicType) {
        if (UserInfoDicListBean.UserAgentDicMapBean.Type_Industry.equals(dicType)) {
            return UserInfoActivity.TYPE_CHANGE_USER_INDUSTRY;
        } else if (UserInfoDicListBean.UserAgentDicMapBean.Type_Professional.equals(dicType)) {
            return UserInfoActivity.TYPE_CHANGE_USER_PROFESSIONAL;
        }
        // Any other type, null included, is treated as position, which matches the title onCreate
        // picks for it.
        return UserInfoActivity.TYPE_CHANGE_USER_POSITION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityChooseOccupationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        String dicType = getIntent().getStringExtra(EXTRA_DIC_TYPE);
        mBinding.titleBar.setTitle(UserInfoDicListBean.UserAgentDicMapBean.Type_Industry.equals(dicType) ? "选择行业"
                : UserInfoDicListBean.UserAgentDicMapBean.Type_Professional.equals(dicType) ? "选择专业" : "选择职位");
        // A missing list leaves mAll empty, and the screen shows an empty list.
        List<UserInfoDicItemBean> list = getIntent().getParcelableArrayListExtra(EXTRA_DIC_LIST);
        if (list != null) {
            for (UserInfoDicItemBean item : list) {
                SortModel model = new SortModel();
                model.setName(item.getDicName());
                model.setSortLetters(sortLetter(item.getDicName()));
                mAll.add(model);
            }
        }
        // Collections.sort is stable, and that is what keeps the dictionary's order inside one
        // letter. The key is the letter's index in LetterSideBar.LETTERS, e.g. "B" → 1 and "#" →
        // 26.
        Collections.sort(mAll, new Comparator<SortModel>() {
            @Override
            public int compare(SortModel a, SortModel b) {
                // by letter, "#" last; the dictionary's order stays within a letter
                return Integer.compare(index(a.getSortLetters()), index(b.getSortLetters()));
            }
        });
        mBinding.letterFilterLv.updateListView(mAll);
        mBinding.letterFilterLv.setOnItemClickListener(new LetterFilterListView.OnItemClickListener() {
            @Override
            public void onItemClick(SortModel model) {
                // Only the display name goes back, not the dictionary item; finish() then delivers
                // the result to the caller's onActivityResult.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECT_NAME, model.getName()));
                finish();
            }
        });
        mBinding.searchLayout.setOnSearchListener(new SearchLayout.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                ArrayList<SortModel> found = new ArrayList<>();
                for (SortModel model : mAll) {
                    // An empty query restores the full list. That covers a cleared box and one
                    // holding only spaces, which SearchLayout trims away. Otherwise matching is a
                    // case-sensitive substring test, and the filtered rows keep mAll's order and
                    // letter grouping.
                    if (TextUtils.isEmpty(text) || model.getName().contains(text)) {
                        found.add(model);
                    }
                }
                mBinding.letterFilterLv.updateListView(found);
            }
        });
    }

    /**
     * Gives a letter's position in the side bar's alphabet. A letter not found gets LETTERS.length
     * (27), so it would sort after "#", though sortLetter only ever yields A–Z or "#".
     */
    private static int index(String letter) {
        for (int i = 0; i < LetterSideBar.LETTERS.length; i++) {
            if (LetterSideBar.LETTERS[i].equals(letter)) {
                return i;
            }
        }
        return LetterSideBar.LETTERS.length;
    }

    /** The upper-case first letter of the name's first character (its pinyin for a Chinese one), else "#". */
    static String sortLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        // pinyin4j returns the readings of a Chinese character, or null for any other character,
        // in which case the character itself is used. Only the first listed reading counts. For
        // example, "银行" gives "yin2" → "Y", "Java" gives 'J' → "J", and "3D" gives '3', which is
        // outside A–Z, so "#".
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        char letter = pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : first;
        letter = Character.toUpperCase(letter);
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
    }
}
