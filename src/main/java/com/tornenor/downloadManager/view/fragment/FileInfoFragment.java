/*
 * Shows the details of one download task: name, type, size, creation time, folder and URL.
 * newInstance stores the task in the arguments under "progress", and initView reads it back and
 * fills the text views. With no arguments or no task the views stay as laid out, and with a null
 * extra1 only the type is left unset.
 */
package com.tornenor.downloadManager.view.fragment;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.base.util.TimeUtil;
import com.tornenor.wuxian.browser.R;

import h.i.a.j.f_2;

import lib.download.core.model.FileInfo;

public class FileInfoFragment extends BaseBackFragment {
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.tv_file_type)
    TextView tv_file_type;
    @BindView(R.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R.id.tv_file_created)
    TextView tv_file_created;
    @BindView(R.id.tv_file_folder)
    TextView tv_file_folder;
    @BindView(R.id.tv_file_url)
    TextView tv_file_url;


    /**
     * Holds the most recently created fragment; each newInstance call replaces it.
     */
    private static FileInfoFragment instance;
    private f_2 task;

    public static FileInfoFragment newInstance(f_2 downloadTask) {
        Bundle args = new Bundle();
        // putSerializable requires f_2 to be Serializable; initView reads the task back under the
        // same key.
        args.putSerializable("progress", downloadTask);
        instance = new FileInfoFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        Bundle args = getArguments();
        if (args!=null){
            task = (f_2) args.getSerializable("progress");
            if (task!=null){
                FileInfo fileInfo = (FileInfo) task.extra1;
                if (fileInfo!=null){
                    tv_file_type.setText(fileInfo.getType());
                }
                tv_file_name.setText(task.fileName);
                // The byte count in totalSize is shown as a human-readable size for the current
                // context.
                tv_file_size.setText(Formatter.formatFileSize(getContext(),task.totalSize));
                // The date is concatenated into a string because TimeUtil.formatDateTime receives
                // it as text.
                tv_file_created.setText(TimeUtil.formatDateTime(""+task.date));
                tv_file_folder.setText(task.folder);
                tv_file_url.setText(task.url);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_info;
    }


}
