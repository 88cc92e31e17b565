/*
 * Supplies file rows to a RecyclerView through ItemProvider: createViewHolder inflates item_file
 * into a FileHolder whose views ButterKnife binds, and bindViewHolder fills that holder from a
 * VirtualFileBean.ListBean. Rows of type 1 get the folder icon and a visible arrow; every other
 * type gets the file icon with the arrow gone. The label is the name FileNameUtils takes from the
 * bean's path, and the listener handed to the constructor receives the bean of any tapped row.
 */
package com.zenlavik.common.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.VirtualFileBean;
import com.renbeto.core.file.FileNameUtils;
import com.renbeto.core.recyclerview.ItemProvider;

public class FileProvider extends ItemProvider {

    private FileClickListener clickListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // The casts assume the adapter pairs this provider with its own FileHolder and with
        // ListBean items; anything else throws ClassCastException.
        bindFileHolder((FileHolder) holder, (VirtualFileBean.ListBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createFileHolder(inflater, parent);
    }

    public FileProvider(FileClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    protected FileHolder createFileHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent without attaching, so the root's layout_* attributes from XML apply.
        View view = inflater.inflate(R.layout.item_file, parent, false);
        return new FileHolder(view);
    }

    protected void bindFileHolder(@NonNull FileHolder fileHolder, @NonNull final VirtualFileBean.ListBean listBean) {
        // Both branches set the icon and the arrow, so a recycled holder never keeps the look of
        // the row it showed before.
        if (listBean.getType() == 1) {
            fileHolder.mFileIV.setImageResource(R.mipmap.folder);
            fileHolder.mFileArrow.setVisibility(View.VISIBLE);
        } else {
            fileHolder.mFileIV.setImageResource(R.mipmap.file);
            fileHolder.mFileArrow.setVisibility(View.GONE);
        }
        fileHolder.mFileName.setText(FileNameUtils.getFileName(listBean.getPath()));
        // With a null listener no click listener is set at all; since the field only changes in
        // the constructor, every row of this provider behaves alike.
        if (null != clickListener) {
            // A fresh listener per bind captures this row's bean and replaces the one a recycled
            // holder carried.
            fileHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    clickListener.onFileClick(listBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    static class FileHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.file_iv)
        ImageView mFileIV;

        @BindView(R.id.file_name)
        TextView mFileName;

        @BindView(R.id.file_arrow)
        ImageView mFileArrow;

        public FileHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FileClickListener {
        void onFileClick(VirtualFileBean.ListBean bean);
    }
}
