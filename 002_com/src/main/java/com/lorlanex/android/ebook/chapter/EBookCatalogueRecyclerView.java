/*
 * Vertical catalogue list that owns its own EBookCatalogueAdapter. When given the chapter nodes
 * and the reader's current page, it works out which flattened row matches that page, stores it as
 * the adapter's selection, scrolls there and then replaces the adapter's list.
 * handleSelectCurrentPage walks chapters in order, counting each chapter and each of its sections
 * whose start page is at or before the page, and stops at the first chapter that starts later. The
 * fast scroller and skin handling come from ScrollBarRecyclerView, whose constructor runs before
 * init.
 */
package com.lorlanex.android.ebook.chapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.util.EBookLog;

import java.util.List;

public class EBookCatalogueRecyclerView extends ScrollBarRecyclerView {

    private EBookCatalogueAdapter mAdapter;

    public EBookCatalogueRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public EBookCatalogueRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBookCatalogueRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the adapter exists as soon as construction ends.
     */
    private void init(){
        mAdapter = new EBookCatalogueAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(mAdapter);
        setNestedScrollingEnabled(false);
    }

    /**
     * A page of -1 leaves the stored selection untouched and only swaps the data. The selection is
     * set before setList so that rows bound from the new list can read it.
     */
    public void setData(List<BaseNode> data, int currentPageOfBook) {
        if (mAdapter != null) {
            //规则：如果currentPageOfBook无效，直接操作列表数据，不滚动、不选中、不改adapter里的position;如果有效，就会定位到对应的页码上
            if (currentPageOfBook != -1) {
                //选中当前页码对应的chapter或section，作为选中项，并滚动到该位置。
                //注意：如果当前页码有对应的section就展示对应章下的节；若当前页码在chapter的范围内，且没有对应的section项，则返回chapter项
                int currentSelectedPosition = handleSelectCurrentPage(currentPageOfBook, data);

                EBookLog.info(this, "keepon setData currentSelectedPosition " + currentSelectedPosition + " currentPageOfBook=" + currentPageOfBook);

                mAdapter.setCurrentSelectedPosition(currentSelectedPosition);

                if (currentSelectedPosition != -1) {
                    scrollToPosition(currentSelectedPosition);
                }
            }
            mAdapter.setList(data);
        }
    }

    /**
     * Returns a flattened index that counts each chapter row and then its sections, so it assumes
     * each chapter's sections sit right after it. Example: chapters at pages 1 and 10, the first
     * with sections at pages 2 and 5, current page 6: the chapter gives 0, the sections give 1 and
     * 2, the second chapter starts past 6, so 2 is returned. An empty list gives -1.
     */
    public int handleSelectCurrentPage(int currentPageIndex, List<BaseNode> catalogueData) {
        //列表下标从0开始，-1表示未选中
        int currentSelectedPosition = -1;
        //遍历第一级节点数据，即 catalogueData = List<NodeChapter>
        for (int i = 0 ; i < catalogueData.size(); i++) {
            BaseNode baseNode = catalogueData.get(i);
            if (baseNode instanceof EBookNodeChapter) {
                if (((EBookNodeChapter) baseNode).getPageIndex() <= currentPageIndex) {
                    //因为章的数据有效，所以要操作position啦
                    currentSelectedPosition++;
                } else {
                    //TODO 章的pageIndex比当前页码大：1、第一章index=18，但是页码为5；2、第一章、第二章都是大的，当前页少的。
                    //当前页码连第一章"章"的起始页都没达到，认为是在第一章，并且选中第一章
                    if (i == 0) {
                        // A page before the first chapter still selects row 0, the first chapter.
                        currentSelectedPosition = 0;
                    }
                    return currentSelectedPosition;
                }

                List<BaseNode> sectionList = baseNode.getChildNode();
                if (sectionList != null) {
                    for (BaseNode section : sectionList) {
                        //避免转换异常
                        if (section instanceof EBookBaseCatalogueNode) {
                            int pageIndex = ((EBookBaseCatalogueNode) section).getPageIndex();
                            EBookLog.info(this, "keepon handleSelectCurrentPage 子baseNode " + ((EBookBaseCatalogueNode) section).getNodeName() + "pageIndex " + pageIndex + " currentPageIndex=" + currentPageIndex);
                            if (pageIndex <= currentPageIndex) {
                                //因为节的数据有效，所以要操作position啦
                                currentSelectedPosition++;
                            } else {
                                //该节超出当前页码，继续检查下一章
                                break;
                            }
                        }
                    }
                }
                else {
                    EBookLog.info(this, "keepon handleSelectCurrentPage    没有孩子 " + ((EBookNodeChapter) baseNode).getNodeName());
                }
            }
        }

        return currentSelectedPosition;
    }

    public void notifyDataSetChanged() {
        //TODO 在有nodeData的时候，才刷新, 避免展示的文档和目录匹配不上
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

}
