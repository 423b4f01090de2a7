/*
 * Catalogue panel showing a book title above a tree of chapter and section nodes. The constructor
 * inflates the layout and immediately fills it through debugData with two fixed chapters of one
 * section each and a fixed title, and a later setData call replaces that content. setData prefers
 * the book name held in the note sync controller's extra data over the name passed in, then hands
 * the nodes and the current page to the recycler view. handle recolours the top area from the
 * current skin theme.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.chapter.EBookBaseCatalogueNode;
import com.lorlanex.android.ebook.chapter.EBookNodeChapter;
import com.lorlanex.android.ebook.chapter.EBookNodeSection;
import com.lorlanex.android.ebook.chapter.NodeItemClickListener;
import com.lorlanex.android.ebook.databinding.EbookLayoutCatalegueBinding;
import com.lorlanex.android.ebook.note.EBookNoteSyncController;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.skin.ISkinHandlerView;
import com.lorlanex.android.skin.SkinManager;
import com.lorlanex.android.skin.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

public class EBookCatalogueLayout extends ConstraintLayout implements ISkinHandlerView {

    private EbookLayoutCatalegueBinding binding;

    public EBookCatalogueLayout(@NonNull Context context) {
        this(context, null);
    }

    public EBookCatalogueLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookCatalogueLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = EbookLayoutCatalegueBinding.inflate(LayoutInflater.from(context), this, false);
        this.addView(binding.getRoot());
        debugData();
    }

    private void debugData() {
        // Shared by every node built below; logs the clicked position and node name for catalogue
        // nodes and returns false. Because EBookLog.info receives this listener, the log tag is
        // the listener's anonymous class name, not the layout's.
        NodeItemClickListener nodeItemClickListener = new NodeItemClickListener() {
            @Override
            public boolean onItemClickListener(@NonNull View view, @Nullable BaseNode baseNode, int i) {
                if (baseNode instanceof EBookBaseCatalogueNode) {
                    EBookLog.info(this, "CatalogueLayout onItemClickListener  " + i + " baseNode=" + ((EBookBaseCatalogueNode) baseNode).getNodeName());
                }
                return false;
            }
        };
        List<BaseNode> catalogueList = new ArrayList<>();
        List<BaseNode> sectionList = new ArrayList<>();
        List<BaseNode> sectionList2 = new ArrayList<>();
        // Each chapter gets its own one-element section list, so the two chapters do not share
        // children.
        sectionList.add(new EBookNodeSection("第一节", 2, null, nodeItemClickListener));

        sectionList2.add(new EBookNodeSection("第一节", 4, null, nodeItemClickListener));


        EBookNodeChapter nodeChapter = new EBookNodeChapter("第一章", 1, sectionList, nodeItemClickListener);

        EBookNodeChapter nodeChapter2 = new EBookNodeChapter("第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章第2章", 1, sectionList2, nodeItemClickListener);


        catalogueList.add(nodeChapter);
        catalogueList.add(nodeChapter2);
        setData("测试书籍", catalogueList, 0);
    }

    public void setData(String bookName, List<BaseNode> baseNodeList, int currentPageOfBook) {
        String bookNameNew = bookName;
        // Example: a caller passing "A" sees "B" when the controller's extra names the book "B",
        // and sees "A" when the extra is null or its name is empty.
        if (EBookNoteSyncController.getInstance().getEbookExtra() != null
                && !TextUtils.isEmpty(EBookNoteSyncController.getInstance().getEbookExtra().getBookName())) {
            bookNameNew = EBookNoteSyncController.getInstance().getEbookExtra().getBookName();
        }

        binding.tvBookName.setText(bookNameNew);
        binding.catalogueRecyclerView.setData(baseNodeList, currentPageOfBook);
    }


    @Override
    public void handle(@NonNull SkinManager skinManager, int skinIndex, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> dynamicAttr) {
        EBookLog.info(this, "keepon handle skinIndex " + skinIndex);
        // Reads the fill colour from the ebook_skin_bottom_item_layout_bg attribute of the theme
        // passed in, so each skin switch updates the top bar.
        binding.layoutTop.setFillColor(QMUIResHelper.getAttrColor(theme, R.attr.ebook_skin_bottom_item_layout_bg));
    }
}
