package com.taldevan.smalldata.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * RecyclerView adapter over a data-binding item layout, with optional single choice.
 * Subclasses fill a row in {@link #convertView} and show its checked state in {@link #onViewChecked}.
 */
public abstract class BaseBindingViewAdapter<B extends ViewDataBinding, T> extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * How rows are checked: NONE not at all; SINGLE at most one, a second click unchecks it;
     * SINGLE_AT_LEAST exactly one once chosen, a click on the checked row keeps it.
     */
    public enum CheckModel {NONE, SINGLE, SINGLE_AT_LEAST}

    public interface OnItemClickListener<T> {
        void onItemClick(BaseBindingViewAdapter<?, ?> adapter, T data, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseBindingViewAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnDataEmptyListener {
        void onEmpty();
    }

    protected final Context mContext;
    private final CheckModel checkModel;
    private List<T> data;
    /** Checked positions. */
    private final TreeSet<Integer> checked = new TreeSet<>();
    private final List<Integer> childListenerIds = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnDataEmptyListener onDataEmptyListener;

    public BaseBindingViewAdapter(Context context) {
        this(context, CheckModel.NONE);
    }

    public BaseBindingViewAdapter(Context context, CheckModel checkModel) {
        this.mContext = context;
        this.checkModel = checkModel;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /** Fills the row at position with data. */
    public abstract void convertView(BindingViewHolder holder, B binding, int position, T data);

    /**
     * Shows whether the row is checked.
     *
     * @return false when not handled; the row root's selected state then shows it
     */
    public boolean onViewChecked(B binding, boolean isChecked, int position, T data) {
        return false;
    }

    /** The RecyclerView this adapter serves; lets a change of choice restyle only the rows on screen. */
    public void bindRecycleVew(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Replaces the rows; the checked positions stay. An empty list is reported to the empty listener. */
    public void setNewData(List<T> list) {
        data = list == null ? null : new ArrayList<>(list);
        notifyDataSetChanged();
        if ((data == null || data.isEmpty()) && onDataEmptyListener != null) {
            onDataEmptyListener.onEmpty();
        }
    }

    public List<T> getData() {
        return data;
    }

    /** The row's data, or null outside the list. */
    public T getIndexData(int position) {
        return data == null || position < 0 || position >= data.size() ? null : data.get(position);
    }

    /** The data of the checked rows. */
    public List<T> getCheckedData() {
        List<T> result = new ArrayList<>();
        for (int position : checked) {
            T item = getIndexData(position);
            if (item != null) result.add(item);
        }
        return result;
    }

    public boolean isChecked(int position) {
        return checked.contains(position);
    }

    /** Checks a row before or after the data arrives (a negative position checks none). */
    public void setDefaultChecked(int position) {
        checked.clear();
        if (position >= 0) checked.add(position);
        notifyDataSetChanged();
    }

    /** A click on a row: checks or unchecks it according to the check model. */
    public void setChecked(int position) {
        if (checkModel == CheckModel.NONE) return;
        boolean wasChecked = checked.contains(position);
        if (wasChecked && checkModel == CheckModel.SINGLE_AT_LEAST) return;
        List<Integer> changed = new ArrayList<>(checked);
        checked.clear();
        if (!wasChecked) {
            checked.add(position);
            changed.add(position);
        }
        for (int p : changed) refreshChecked(p);
    }

    @SuppressWarnings("unchecked")
    private void refreshChecked(int position) {
        BindingViewHolder holder = recyclerView == null ? null
                : (BindingViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            notifyItemChanged(position);
        } else {
            showChecked((B) holder.getDataBinding(), position);
        }
    }

    private void showChecked(B binding, int position) {
        boolean isChecked = isChecked(position);
        if (!onViewChecked(binding, isChecked, position, getIndexData(position))) {
            binding.getRoot().setSelected(isChecked);
        }
    }

    /** Views with this id inside a row report clicks to the child click listener. */
    public void addChildListenerId(int id) {
        childListenerIds.add(id);
    }

    /** Removes a row; the checked positions after it move up with their rows. */
    public void removeAndNotify(int position) {
        data.remove(position);
        TreeSet<Integer> moved = new TreeSet<>();
        for (int p : checked) {
            if (p != position) moved.add(p > position ? p - 1 : p);
        }
        checked.clear();
        checked.addAll(moved);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
        if (data.isEmpty() && onDataEmptyListener != null) onDataEmptyListener.onEmpty();
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnDataEmptyListener(OnDataEmptyListener onDataEmptyListener) {
        this.onDataEmptyListener = onDataEmptyListener;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, data.get(position), position);
            }
        });
        for (int id : childListenerIds) {
            holder.itemView.findViewById(id).setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        B binding = (B) holder.getDataBinding();
        convertView(holder, binding, position, data.get(position));
        showChecked(binding, position);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
