/*
 * Shows a list of File objects as rows with an icon, the name and a detail line. A directory's
 * detail line gives its entry count, and a file's gives its size scaled to B, KB, MB or GB. The
 * adapter reads the list it is given but never changes it, so the owner mutates it and notifies. A
 * row click goes to FilePickerActivity.onFileSelected only when the adapter's context is that
 * activity.
 */
package com.rallanix.lib_base.view.filePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;

import java.io.File;
import java.util.List;

/**
 * 文件选择适配器
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    /**
     * Kept by reference, not copied: FilePickerActivity clears and refills this same list.
     */
    private List<File> fileList;
    private Context context;

    public FileAdapter(List<File> fileList, Context context) {
        this.fileList = fileList;
        this.context = context;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_file_list_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        File file = fileList.get(position);
        holder.nameTextView.setText(file.getName());

        if (file.isDirectory()) {
            holder.iconImageView.setImageResource(android.R.drawable.ic_menu_sort_by_size);
            // listFiles returns null when the folder cannot be listed, for example without read
            // access; that shows as "0 项" instead of failing.
            File[] files = file.listFiles();
            int fileCount = files != null ? files.length : 0;
            holder.infoTextView.setText(fileCount + " 项");
        } else {
            holder.iconImageView.setImageResource(R.drawable.ic_menu_attachment);
            holder.infoTextView.setText(formatFileSize(file.length())); // 使用友好大小格式化
        }

        // The listener captures the file bound here, and a recycled holder gets a new listener on
        // each bind, so a click always matches the row's current file.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other context the click does nothing.
                if (context instanceof FilePickerActivity) {
                    ((FilePickerActivity) context).onFileSelected(file);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        TextView nameTextView;
        TextView infoTextView;

        public FileViewHolder(View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.icon_image_view);
            nameTextView = itemView.findViewById(R.id.name_text_view);
            infoTextView = itemView.findViewById(R.id.info_text_view);
        }
    }

    // 自定义文件大小格式化
    private String formatFileSize(long size) {
        // Steps are powers of 1024: 1023 gives "1023 B", and 1536 gives 1536 / 1024 = 1.5, shown
        // as "1.50 KB". 1024 * 1024 * 1024 still fits in an int. The GB branch has no upper step,
        // so 5 TB shows as "5120.00 GB". String.format uses the default locale, so the decimal
        // separator can be a comma.
        if (size < 1024) return size + " B";
        else if (size < 1024 * 1024) return String.format("%.2f KB", (double) size / 1024);
        else if (size < 1024 * 1024 * 1024) return String.format("%.2f MB", (double) size / (1024 * 1024));
        else return String.format("%.2f GB", (double) size / (1024 * 1024 * 1024));
    }
}
