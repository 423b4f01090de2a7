/*
 * Holds one strategy's id, name, exam, sort number, strategyTop and type, and carries them between
 * Android components as a Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds them
 * through the protected Parcel constructor in the same order. The class has getters and no
 * setters, so callers can read the values but not change them after creation.
 */
package com.edu24.data.server.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An operating strategy of a home section (strategyType: 1 excellent goods, 2 lives, 3 recommend,
 * 4 banner, 5 icons, 6 live tab, 8 videos); handed on to detail pages as a Parcelable extra.
 */
public class StrategyBean implements Parcelable {
    /**
     * Boxed so that a missing id stays null. writeValue and readValue carry null too, unlike
     * writeInt.
     */
    private Integer id;
    private String name;
    private String strategyBelongExam;
    private int strategySortNum;
    private int strategyTop;
    private int strategyType;

    /**
     * Leaves id and both strings null and all three ints 0.
     */
    public StrategyBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value onto the wrong field.
     */
    protected StrategyBean(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        strategyBelongExam = in.readString();
        strategySortNum = in.readInt();
        strategyTop = in.readInt();
        strategyType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(strategyBelongExam);
        dest.writeInt(strategySortNum);
        dest.writeInt(strategyTop);
        dest.writeInt(strategyType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android needs this field to recreate the bean, or an array of it, from a Parcel.
     */
    public static final Creator<StrategyBean> CREATOR = new Creator<StrategyBean>() {
        @Override
        public StrategyBean createFromParcel(Parcel in) {
            return new StrategyBean(in);
        }

        @Override
        public StrategyBean[] newArray(int size) {
            return new StrategyBean[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStrategyBelongExam() {
        return strategyBelongExam;
    }

    public int getStrategySortNum() {
        return strategySortNum;
    }

    public int getStrategyTop() {
        return strategyTop;
    }

    public int getStrategyType() {
        return strategyType;
    }
}
