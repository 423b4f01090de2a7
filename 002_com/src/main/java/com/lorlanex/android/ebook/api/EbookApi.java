package com.lorlanex.android.ebook.api;

import com.lorlanex.android.ebook.api.reponse.book.EBookListRes;
import com.lorlanex.android.ebook.api.reponse.note.EBookNoteListRes;
import com.lorlanex.android.ebook.api.reponse.note.UploadNoteRes;
import com.lorlanex.android.ebook.api.reponse.stat.BookLogSaveRes;
import com.lorlanex.android.repository.base.BooleanRes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 电子书api
 */

public interface EbookApi {

    // 查询商品下所有电子书的信息
    @GET("/ebook/listByGoodsId")
    Observable<EBookListRes> getEbookList(@Query("passport") String passport,
                                          @Query("goodsId") long goodsId);

    // 获取商品下是否包含ebook
    @GET("/ebook/hasEbook")
    Observable<BooleanRes> checkEbooks(@Query("passport") String passport,
                                          @Query("goodsId") long goodsId);

    // 按更新时间由旧到新依次拉取笔记信息--网络请求
    // @param passport  必传，登录凭证
    // @param objId  object id, 不能为空，最大长度20，不名电子书或者班级课程都传goodsId（商品ID）
    // @param objType 1-电子书，2-班级课程
    // @param count 每次拉取的条数，如果是9时需传"9"，默认值30
    // @param lastPullTime 最后一次拉取时间戳，从0开始
    // @param noteTypeList 标记类型集合:1-进度条备注，2-马克笔/书签，3-划线，4-高亮)
    // @param needDel 是否需要已删除记录,0-不需要，1-需要
    @GET("/uc/user-note/getLastestUserNotesByObj")
    Observable<EBookNoteListRes> getLastestUserNotesByObj(@Query("passport") String passport,
                                                          @Query("goodsId") int goodsId,
                                                          @Query("objId") int objId,
                                                          @Query("objType") int objType,
                                                          @Query("count") int count,
                                                          @Query("lastPullTime") long lastPullTime,
                                                          @Query("noteTypeList") String noteTypeList,
                                                          @Query("needDel") int needDel);

    //同步接口: 按更新时间由旧到新依次拉取笔记信息--网络请求
    // @param passport  必传，登录凭证
    // @param objId  object id, 不能为空，最大长度20，不名电子书或者班级课程都传goodsId（商品ID）
    // @param objType 1-电子书，2-班级课程
    // @param count 每次拉取的条数，如果是9时需传"9"，默认值30
    // @param lastPullTime 最后一次拉取时间戳，从0开始
    // @param noteTypeList 标记类型集合:1-进度条备注，2-马克笔/书签，3-划线，4-高亮)
    // @param needDel 是否需要已删除记录,0-不需要，1-需要
    @GET("/uc/user-note/getLastestUserNotesByObj")
    Call<EBookNoteListRes> getLastestUserNotesByObjSyn(@Query("passport") String passport,
                                                       @Query("goodsId") long goodsId,
                                                       @Query("objId") long objId,
                                                       @Query("objType") int objType,
                                                       @Query("count") int count,
                                                       @Query("lastPullTime") long lastPullTime,
                                                       @Query("noteTypeList") String noteTypeList,
                                                       @Query("needDel") int needDel);



    //同步接口：上传笔记信息
    // @param passport  必传，登录凭证
    // @param lastPullTime 最后一次拉取时间
    // @param notes 记录列表，已json序列化字符串格式上传
    @FormUrlEncoded
    @POST("/uc/user-note/modifyUserNotes")
    Call<UploadNoteRes> modifyUserNotesSyn(@Field("passport") String passport,
                                           @Field("lastPullTime") long lastPullTime,
                                           @Field("notes") String noteList);

    // 0-点阅读(查看目录跳转任何页都属于点阅读)，1-上一页，2-下一页，3-拖动，4-笔记跳转，5-书籍进入退出,6-pdf 文件，播放视频时退出，所有的阅读页面属于视频播放页

    @FormUrlEncoded
    @POST("/uc/v2/study/booklog/save")
    Call<BookLogSaveRes> saveBookReadLog(@Field("passport") String passport,
                                         @Field("bookLogs") String bookLogs);
}
