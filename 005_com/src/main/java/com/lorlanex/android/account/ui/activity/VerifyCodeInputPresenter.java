/*
 * Runs the verify-code login for a view. login calls the user API on the io scheduler and shows a
 * progress dialog when the request is subscribed. It then reports success or failure back to the
 * view on the main thread.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.presenter.GetVerifyCodePresenter;
import com.lorlanex.android.account.repo.IUserApi;
import com.lorlanex.android.account.response.UserResponseRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class VerifyCodeInputPresenter extends GetVerifyCodePresenter implements
		VerifyCodeInputContract.Presenter {

	private final IUserApi mUserApi;
	private final VerifyCodeInputContract.View mView;

	public VerifyCodeInputPresenter(IUserApi userApi, VerifyCodeInputContract.View view) {
		super(userApi, view);
		this.mUserApi = userApi;
		this.mView = view;
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void login(String account, String verify, final String tag) {
		// The first subscribeOn puts the API call on io. The later main-thread subscribeOn makes
		// doOnSubscribe, and so the progress dialog, run on the UI thread.
		mUserApi.login(account, verify, tag, true)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						if (mView.isActive()) {
							mView.onShowProgressDialog();
						}
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UserResponseRes>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Both callbacks touch the view only while it is active; otherwise the
						// result is dropped and the dialog is not dismissed here.
						if (mView.isActive()) {
							mView.onDismissProgressDialog();
							mView.onLoginFailure(e);
						}
					}

					@Override
					public void onNext(UserResponseRes userResponseRes) {
						if (mView.isActive()) {
							mView.onDismissProgressDialog();
							mView.onLoginSuccess(userResponseRes);
						}
					}
				});
	}
}
