/*
 * Wraps one option string so it can be put into an Android Parcel, for example inside an Intent or
 * Bundle. writeToParcel writes the single string, and CREATOR reads it back from the same
 * position.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionList implements Parcelable{
    private String option;

    public OptionList() {
    }

    public OptionList(Parcel in) {
        option = in.readString();
    }

    public static final Creator<OptionList> CREATOR = new Creator<OptionList>() {
        // Builds through the no-arg constructor and the setter instead of the Parcel constructor.
        // Both read exactly one string, so any new field must be written and read in the same
        // order in all three places.
        @Override
        public OptionList createFromParcel(Parcel in) {
            OptionList optionList = new OptionList();
            optionList.setOption(in.readString());
            return optionList;
        }

        @Override
        public OptionList[] newArray(int size) {
            return new OptionList[size];
        }
    };

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
    }

    @Override
    public String toString() {
        return "OptionList{" +
                "option='" + option + '\'' +
                '}';
    }
}
