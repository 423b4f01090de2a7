/*
 * A process-wide singleton that holds the current GiftModel in LiveData, so observers are told
 * when it changes. setGiftModel posts the value, so getGiftModel can still return the previous
 * value until the main thread applies the post.
 */
package com.lorlanex.android.examchannel.model;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 礼物模型管理类
 */
public class GiftModelManager {
    private static GiftModelManager sGiftModelManager;

    private final MutableLiveData<GiftModel> mGiftModelData = new MutableLiveData<>();

    private GiftModelManager() {
    }

    public LiveData<GiftModel> getGiftModelData() {
        return mGiftModelData;
    }

    public void setGiftModel(GiftModel giftModel) {
        // postValue can be called from any thread. If several posts arrive before the main thread
        // runs, observers receive only the last one.
        mGiftModelData.postValue(giftModel);
    }

    @Nullable
    public GiftModel getGiftModel() {
        return mGiftModelData.getValue();
    }

    public static GiftModelManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (sGiftModelManager == null) {
            synchronized (GiftModelManager.class) {
                if (sGiftModelManager == null) {
                    sGiftModelManager = new GiftModelManager();
                }
            }
        }
        return sGiftModelManager;
    }
}
