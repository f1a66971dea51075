/*
 * Pairs a value of any type with the letter string it is sorted and indexed under in a list; both
 * fields stay null until set.
 */
package com.galrobex.yasmart.entity.activity_language_choice;

/**
 * Description: azListView包含的item的bean
 */

public class AZItemEntity<T> {

    /**
     * item值
     */
    private T mValue;
    /**
     * 索引
     */
    private String mSortLetters;

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        this.mValue = value;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.mSortLetters = sortLetters;
    }

}
