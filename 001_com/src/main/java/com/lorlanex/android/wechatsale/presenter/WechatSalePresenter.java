/*
 * Loads a sales or teacher contact for five entry points (course assistant, course teacher,
 * banner, icon and live-class assistant) and binds a course assistant. Each is an RxJava request
 * on the shared otherj API that reports to one IWechatSaleMVPView. Every request is added to the
 * base presenter's composite subscription, observes on the main thread, and calls the view only
 * while isActive() is true. Fetch failures pass false to onGetWechatSaleFailed and bind failures
 * pass true, and the banner and icon lookups also wrap their request in showLoading and
 * hideLoading.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.mall.response.IconDetailRes;
import com.edu24.data.server.response.StudyCenterBannerRes;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.edu24.data.server.wechatsale.response.BindWechatSaleRes;
import com.edu24.data.server.wechatsale.response.WechatSaleRes;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.mvp.BaseMvpPresenter;
import com.yy.android.educommon.log.YLog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WechatSalePresenter extends BaseMvpPresenter<IWechatSaleMVPView>
        implements IWechatSalePresenter {

    /**
     * 获取课程助教
     */
    @Override
    public void getCourseAssist(String token, int secondCategoryId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getOtherjApi()
                .getCourseAssist(token, secondCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        if (isActive()) {
                            getMvpView().onGetWechatSaleFailed(false, e);
                        }
                    }

                    @Override
                    public void onNext(WechatSaleRes res) {
                        if (isActive()) {
                            // A result counts as success only when the response is non-null,
                            // reports isSuccessful() and carries data; anything else becomes an
                            // HqException built from the response message and is reported as a
                            // fetch failure.
                            if (res != null && res.isSuccessful() && res.getData() != null) {
                                getMvpView().onGetWechatSaleSuccess(res.getData());

                            } else {
                                getMvpView().onGetWechatSaleFailed(false,
                                        new HqException(res.getMessage()));
                            }
                        }

                    }
                }));
    }

    @Override
    public void getCourseTeacher(long courseId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getOtherjApi()
                .getCourseTeacher(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        if (isActive()) {
                            getMvpView().onGetWechatSaleFailed(false, e);
                        }
                    }

                    @Override
                    public void onNext(WechatSaleRes res) {
                        // Unlike getCourseAssist, a response that fails the success or data checks
                        // is dropped without any view callback; only a transport error reaches
                        // onGetWechatSaleFailed.
                        if (isActive() && res != null && res.isSuccessful()
                                && res.getData() != null) {
                            WechatSaleBean teacher = res.getData();
                            // Tags the bean with fromPage 2, whereas getLiveAssist tags its bean
                            // with 1.
                            teacher.setFromPage(2);
                            getMvpView().onGetWechatSaleSuccess(teacher);
                        }

                    }
                }));
    }


    @Override
    public void getTeacherByBannerId(long bannerId) {
        // The banner's nested teacher becomes the contact, and the banner's remark and title are
        // copied onto it before delivery, so the view gets the banner text together with the
        // teacher.
        getCompositeSubscription().add(DataApiFactory.getInstance().getOtherjApi()
                .getBannerById(bannerId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudyCenterBannerRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // hideLoading comes first in both onError and onNext, which clears the
                            // loading state started in doOnSubscribe whatever the outcome.
                            getMvpView().hideLoading();
                            getMvpView().onGetWechatSaleFailed(false, e);
                        }
                        YLog.error(this, e);
                    }

                    @Override
                    public void onNext(StudyCenterBannerRes res) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // Success needs the response, its data and the nested teacher to be
                            // present; a banner without a teacher is reported as a fetch failure
                            // carrying the response message.
                            if (res != null && res.isSuccessful() && res.getData() != null && res.getData().getTeacher() != null) {
                                WechatSaleBean teacher = res.getData().getTeacher();
                                teacher.setRemark(res.getData().getRemark());
                                teacher.setTitle(res.getData().getTitle());
                                getMvpView().onGetWechatSaleSuccess(teacher);
                            } else {
                                getMvpView().onGetWechatSaleFailed(false,
                                        new HqException(res.getMessage()));
                            }
                        }

                    }
                }));
    }

    @Override
    public void getTeacherByIconId(long iconId) {
        // The icon response is turned into a teacher response by a second, blocking request inside
        // map; map sits after subscribeOn(io), so that blocking call runs on the io thread.
        getCompositeSubscription().add(DataApiFactory.getInstance().getOtherjApi()
                .getIconById(iconId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<IconDetailRes, WechatSaleRes>() {
                    @Override
                    public WechatSaleRes call(IconDetailRes iconDetailRes) {
                        // This empty WechatSaleRes is what map returns when the icon response
                        // fails its checks, or when the try block throws before the reassignment.
                        WechatSaleRes wechatSaleRes = new WechatSaleRes();
                        if (iconDetailRes.isSuccessful() && iconDetailRes.getData() != null) {
                            try {
                                // icon的url字段保存的是老师id
                                String url = iconDetailRes.getData().getUrl();
                                // For example, a url of "1024" gives teacherId 1024, while a
                                // non-numeric url throws NumberFormatException, which the catch
                                // below absorbs, leaving the empty response.
                                int teacherId = Integer.parseInt(url);
                                wechatSaleRes = DataApiFactory.getInstance().getOtherjApi()
                                        .getTeacherById(teacherId).execute().body();
                                if (wechatSaleRes != null && wechatSaleRes.isSuccessful()) {
                                    wechatSaleRes.getData().setRemark(iconDetailRes.getData().getRemark());
                                    wechatSaleRes.getData().setTitle(iconDetailRes.getData().getTitle());
                                }

                            } catch (Exception e) {
                                // Any failure in parsing or in the nested request is printed and
                                // not rethrown, so it reaches onNext as a result rather than
                                // onError.
                                e.printStackTrace();
                            }
                        }

                        return wechatSaleRes;
                    }

                })

                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().onGetWechatSaleFailed(false, e);
                        }
                        YLog.error(this, e);
                    }

                    @Override
                    public void onNext(WechatSaleRes wechatSaleRes) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // This failure branch covers both a failed teacher lookup and the
                            // empty response left by the map step, and reports them as a fetch
                            // failure with the response message.
                            if (wechatSaleRes != null && wechatSaleRes.isSuccessful() && wechatSaleRes.getData() != null) {
                                getMvpView().onGetWechatSaleSuccess(wechatSaleRes.getData());
                            } else {
                                getMvpView().onGetWechatSaleFailed(false,
                                        new HqException(wechatSaleRes.getMessage()));
                            }
                        }

                    }
                }));
    }

    /**
     * 获取直播课程助教
     */
    @Override
    public void getLiveAssist(String edu24olToken, long lid) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getOtherjApi().getLiveAssist(edu24olToken, lid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().onGetWechatSaleFailed(false, e);
                        }
                        YLog.error(this, e);
                    }

                    @Override
                    public void onNext(WechatSaleRes res) {
                        if (isActive()) {
                            // Only a non-null, successful response with data reaches the view,
                            // tagged fromPage 1; any other response produces no callback.
                            if (res != null && res.isSuccessful() && res.getData() != null) {
                                WechatSaleBean teacher = res.getData();
                                teacher.setFromPage(1);
                                getMvpView().onGetWechatSaleSuccess(teacher);
                            }
                        }
                    }
                }));
    }

    @Override
    public void bindCourseAssist(String token, int secondCategoryId, String bindType) {
        // Binding reports through its own callbacks: onBindCourseAssistSuccess on success, and
        // onGetWechatSaleFailed with true for a transport error or a rejected response.
        getCompositeSubscription().add(DataApiFactory.getInstance().getOtherjApi()
                .bindCourseAssist(token, secondCategoryId, bindType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindWechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error("", e);
                        if (isActive()) {
                            getMvpView().onGetWechatSaleFailed(true, e);
                        }
                    }

                    @Override
                    public void onNext(BindWechatSaleRes res) {
                        if (isActive()) {
                            if (res.isSuccessful() && res.getData() != null) {
                                BindWechatSaleRes.BindWechatSaleBean teacher = res.getData();
                                // The bindType argument is captured from the method call and
                                // stored on the returned bean as its module, and secondCategoryId
                                // is passed back unchanged alongside it.
                                teacher.setWechatSaleModule(bindType);
                                getMvpView().onBindCourseAssistSuccess(teacher, secondCategoryId);
                            } else {
                                getMvpView().onGetWechatSaleFailed(true,
                                        new HqException(res.getMessage()));
                            }
                        }
                    }
                }));
    }
}
