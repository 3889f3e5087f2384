/*
 * Feeds a list view with one row per FileItem, showing its name, a five-letter mode string, its
 * size or child count, its modification time and an icon. getView inflates the row layout only
 * when no recycled view is passed in, and keeps the row's child views in a ViewHolder tag so later
 * calls only refill them. Icons come from a video thumbnail when the file yields one, then from
 * the item's drawable resource, decoded once and kept in iconCache, then from the preloaded
 * unknown-file bitmap. A null items array shows as an empty list.
 */
package com.evvelix.filemanager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore.Video.Thumbnails;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * The Class FileListAdapter.
 */
public class FileListAdapter extends BaseAdapter {
		
	/** The inflater. */
	private LayoutInflater inflater;
	
	/** The items. */
	private FileItem [] items;
	
	/** The icon cache. */
	private Hashtable iconCache;
	
	/** The unknown icon. */
	private Bitmap unknownIcon;
	
	/** The resources. */
	private Resources resources;
	
	/**
	 * Instantiates a new file list adapter.
	 *
	 * @param context the context
	 * @param items the items
	 */
	public FileListAdapter(Context context, FileItem [] items) {
		this.items = items;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		// Decoded once here so every row without another icon can share the same bitmap.
		unknownIcon = BitmapFactory.decodeResource(resources, DrawableIds.unknown_file_type_icon);
		iconCache = new Hashtable();		
	}
	
	/**
	 * Format size.
	 *
	 * @param v the size in bytes
	 * @return the string
	 */
	private static String formatSize(long v) {
	    String result;
	    
	    // Zero and negative lengths both show as "0", which also keeps Math.log10 away from
	    // non-positive input.
	    if( v <= 0) {
	    	result = "0";
	    } else {	    
		    final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		    // The unit index is the whole part of log base 1024; for 1536 bytes it is 1, giving
		    // 1536 / 1024 = 1.5 and "1.5 KB", while 1023 gives index 0 and "1,023 B".
		    int idx = (int) (Math.log10(v) / Math.log10(1024));	    
		    result = new DecimalFormat("#,##0.#").format(v / Math.pow(1024, idx)) + " " + units[idx];
	    }
	    
	    return result;
	}	
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		int result = 0;
		
		if( items != null) {
			result = items.length;
		}
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int index) {
		// Returns the position itself, boxed, not the FileItem stored at it.
		return index;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int index) {
		return index;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Only a fresh row pays for inflation and the findViewById lookups; a recycled row gets
		// its holder back from the tag.
		if( convertView == null) {
			convertView = inflater.inflate(LayoutIds.filemanager_list_layout, null);
			
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(ViewIds.file_name);
			holder.mode = (TextView) convertView.findViewById(ViewIds.file_mode);
			holder.size = (TextView) convertView.findViewById(ViewIds.file_size);
			holder.timestamp = (TextView) convertView.findViewById(ViewIds.file_timestamp);
			holder.icon = (ImageView) convertView.findViewById(ViewIds.icon);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		FileItem item = items[index];
		File file = item.getFile();
		int iconId = item.getIconId();
		
		String name = file.getName();
		
		boolean isDirectory = file.isDirectory();
		boolean isFile = file.isFile();
		boolean isHidden = file.isHidden();
		boolean canRead = file.canRead();
		boolean canWrite = file.canWrite();
		long fileSize = file.length();
		long timestamp = file.lastModified(); 
		boolean canExecute = false;
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) canExecute = file.canExecute(); // Requires API 9+
		
		String size;
		
		if( isDirectory) {
			int count = 0;
			// listFiles gives null for a folder that can't be listed, which is shown as "0 Items";
			// exactly one entry uses the singular "1 Item".
			File [] entries = file.listFiles();
			if( entries != null) count = entries.length;
			
			if( count == 1) {			
				size = String.format("%d Item", count);
			} else {
				size = String.format("%d Items", count);			
			}
		} else {
			size = formatSize(fileSize);
		}
		
		// The letters are hidden, directory, read, write and execute in that order, so a visible,
		// readable, writable folder shows as "-drw-".
		StringBuffer modeBuffer = new StringBuffer();
		if( isHidden) {
			modeBuffer.append("h");
		} else {
			modeBuffer.append("-");
		}
		
		if( isDirectory) {
			modeBuffer.append("d");
		} else {
			modeBuffer.append("-");
		}
		
		if( canRead) {
			modeBuffer.append("r");
		} else {
			modeBuffer.append("-");
		}

		if( canWrite) {
			modeBuffer.append("w");
		} else {
			modeBuffer.append("-");
		}

		if( canExecute) {
			modeBuffer.append("x");
		} else {
			modeBuffer.append("-");
		}

		String mode = modeBuffer.toString();
		String timeString = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(timestamp));
		
		Bitmap icon = null;
		if( icon == null && isFile) {							
			// Only regular files are tried; a frame that decodes is shrunk to 96 by 96 pixels, and
			// other files fall through to the resource icon.
			icon = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), Thumbnails.MICRO_KIND);
			if( icon != null) {
				icon = ThumbnailUtils.extractThumbnail(icon, 96, 96);
			}
		}
		
		// An iconId of 0 means the item has no resource icon. Only bitmaps that decode are stored,
		// so a resource that fails is decoded again on the next row.
		if( icon == null && iconId != 0) {
			Integer key = iconId;
			icon = (Bitmap) iconCache.get(key);
		
			if( icon == null) {
				icon = BitmapFactory.decodeResource(resources, iconId);
				if( icon != null) {
					iconCache.put(key, icon);
				}
			}
		}
		
		if( icon == null) {
			icon = unknownIcon;
		}
		
		holder.icon.setImageBitmap(icon);
		holder.name.setText(name);
		holder.mode.setText(mode);
		holder.size.setText(size);
		holder.timestamp.setText(timeString);
		
		// Selection wins over the cut mark, so a row that is both shows red.
		if( item.getSelected()) {
			convertView.setBackgroundColor(Color.RED);
		} else if( item.getCut()) {
			convertView.setBackgroundColor(Color.GRAY);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		
		return convertView;
	}

}
