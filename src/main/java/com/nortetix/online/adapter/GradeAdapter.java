/*
 * Lists grades in a RecyclerView as single-choice rows, marks the chosen one with a check mark and
 * reports taps to an OnGradeSelectedListener. Selection lives in selectedMap, keyed by row
 * position. appendGrades resets every position to false and pre-selects the row whose param id
 * equals the grade stored in AppContext. A tap clears the map, marks the tapped row and redraws
 * every row.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.bean.Grade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Grade> grades = new ArrayList<>();

    private OnGradeSelectedListener listener;

    /**
     * Maps each row position to whether its check mark shows. Callers of getSelectionMap get this
     * same map and can change it, and binding expects an entry for every position.
     */
    private HashMap<Integer, Boolean> selectedMap;

    public GradeAdapter(Context context, OnGradeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectedMap = new HashMap<>();
    }

    /**
     * For example, grades with param ids 3, 5 and 7 and a stored grade of 5 leave the map as 0
     * false, 1 true, 2 false. A stored grade of 0 or below selects nothing.
     */
    public void appendGrades(List<Grade> grades) {
        this.grades.addAll(grades);
        notifyDataSetChanged();
        clearSelection();
        if(AppContext.getInstance().getGrade() > 0) {
            for(int i = 0; i < this.grades.size(); i++) {
                if(this.grades.get(i).getParam_id() == AppContext.getInstance().getGrade()) {
                    getSelectionMap().put(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Writes false for each current index, so afterwards every position below the list size has an
     * entry.
     */
    private void clearSelection() {
        for(int i = 0; i < grades.size(); i++) {
            getSelectionMap().put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getSelectionMap() {
        return selectedMap;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    @NonNull
    public GradeAdapter.SimpleViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.grade_item, parent, false);
        return new GradeAdapter.SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGradeItem((GradeAdapter.SimpleViewHolder) holder, position);
    }

    public void bindGradeItem(@NonNull SimpleViewHolder holder, final int position) {
        if (this.grades.size() > 0) {
            final Grade grade = grades.get(position);
            holder.gradeName.setText(grade.getParam_name());
            // The stored flag is unboxed here, so the position must already have an entry, which
            // appendGrades provides.
            if(selectedMap.get(position)) {
                holder.checkMark.setVisibility(View.VISIBLE);
            }else {
                holder.checkMark.setVisibility(View.GONE);
            }

            // Without a listener no click handler is attached and rows stay inert. On a tap the
            // listener is told first; the selection then moves to this row only if the row has a
            // map entry, and all rows rebind so the check mark follows.
            if(listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onGradeSelected(grade.getParam_id(), grade.getParam_name());
                        if(selectedMap.get(position) != null) {
                            clearSelection();
                            selectedMap.put(position, true);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView gradeName;
        ImageView checkMark;

        SimpleViewHolder(View itemView) {
            super(itemView);
            gradeName = itemView.findViewById(R.id.grade_name);
            checkMark = itemView.findViewById(R.id.gou);
        }
    }

    public interface OnGradeSelectedListener {
        void onGradeSelected(int gradeId, String gradeName);
    }
}
