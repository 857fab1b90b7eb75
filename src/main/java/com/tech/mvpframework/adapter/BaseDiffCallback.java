/*
 * Base DiffUtil callback that holds an old and a new list and reports their sizes; subclasses
 * supply the item and content comparisons and must set both lists before a diff runs.
 */
package com.tech.mvpframework.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * @description: RecyclerView 的差异判断，需要实现区分 内容去局部刷新
 */
public abstract class BaseDiffCallback<T>  extends DiffUtil.Callback{

    public List<T> oldList;
    public List<T> newList;

    public final List<T> getOldList() {
        return oldList;
    }

    public final List<T> getNewList() {
        return newList;
    }


    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

}
