/*
 * Shows a group-invite dialog for a topic leader, with a QR image and a group ID, and lets the
 * user copy the ID or save the image to the gallery. The constructor builds and shows the dialog
 * at once. The save button runs in this order: checkSdcardPermission asks for storage permission,
 * Glide downloads the image to a local file, and insertMediaPic registers that file with
 * MediaStore. A toast reports each outcome. The activity is kept in a field so that the permission
 * request and the Glide download made after a click can reach it.
 */
package tv.aniu.dzlc.community.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicMasterBean;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

@SuppressLint("CheckResult")
public class FundMasterDialog
{
    /**
     * Used later by the permission request and the image download, so it must outlive the
     * constructor call.
     */
    private FragmentActivity mActivity;

    public FundMasterDialog(FragmentActivity activity, TopicMasterBean master)
    {
        mActivity = activity;
        Dialog dialog = new Dialog(activity, R.style.dialog);
        final View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_fund_topic_master, null);
        TextView fundMasterTitle = inflate.findViewById(R.id.fund_master_title);
        ImageView fundMasterQrCode = inflate.findViewById(R.id.fund_master_qrcode);
        TextView fundMasterCode = inflate.findViewById(R.id.fund_master_code);
        // The title is built from the leader's nickname inside a fixed welcome phrase.
        fundMasterTitle.setText("欢迎加入" + master.getLeaderNickName() + "的圈子");
        // The QR image and the saved file come from the same URL, so the user saves exactly the
        // image shown.
        Glide.with(activity).load(master.getDdGroupImgurl()).into(fundMasterQrCode);
        fundMasterCode.setText(master.getDdGroupId());
        inflate.findViewById(R.id.fund_master_save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The URL is read again from the bean at click time rather than being cached.
                checkSdcardPermission(master.getDdGroupImgurl());
            }
        });

        inflate.findViewById(R.id.fund_master_copy).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Copies only the group ID as plain text. The label string is not shown to the
                // user.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("LABEL", master.getDdGroupId());
                cmb.setPrimaryClip(mClipData);
                ToastUtil.showShortText("复制成功");
            }
        });

        dialog.setContentView(inflate);
        // The size is set on the window's own attributes object after setContentView and before
        // show, so the 295×366 dp size is in place when the window first appears.
        final WindowManager.LayoutParams vs = dialog.getWindow().getAttributes();

        vs.height = DisplayUtil.dip2px(366);
        vs.width = DisplayUtil.dip2px(295);
        // Tapping outside closes the dialog; no listener is told about it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Public so callers can start the save flow directly, but it needs mActivity to be set, which
     * only the constructor does.
     */
    public void checkSdcardPermission(String url)
    {

        // The explanation string is passed to PermissionUtils to show to the user. The download
        // starts only from onGranted.
        PermissionUtils.requestPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "如需保存图片,需要您同意授权才能正常使用", new PermissionUtils.OnPermissionResultListener()
        {
            @Override
            public void onDenied()
            {
                // On denial nothing is downloaded.
                ToastUtil.showShortText("获取权限失败，无法保存");
            }

            @Override
            public void onGranted()
            {
                // downloadOnly gives back a local File instead of a decoded bitmap, which
                // insertMediaPic needs as a path.
                Glide.with(mActivity).load(url).downloadOnly(new SimpleTarget<File>()
                {

                    @Override
                    public void onResourceReady(@NonNull File resource, Transition<? super File> transition)
                    {
                        // insertMediaPic runs inside the Glide callback, so its file copy and
                        // MediaStore insert happen on whatever thread Glide delivers the result
                        // on.
                        if (insertMediaPic(mActivity, resource.getAbsolutePath()))
                        {
                            ToastUtil.showShortText("保存成功");
                        }
                        else
                        {
                            ToastUtil.showShortText("保存失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns false for an empty path. From Q on, it also returns false when the file is missing
     * or the insert fails. The pre-Q branch returns false only when the copy fails.
     */
    public boolean insertMediaPic(Context context, String fileName)
    {
        if (TextUtils.isEmpty(fileName))
        {
            return false;
        }
        File file = new File(fileName);


        // From Android Q on, MediaStore.insertImage copies the file into the gallery itself. Older
        // versions take the manual copy-and-register path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // 判断文件是否存在
            if (!file.exists())
            {
                return false;
            }
            try
            {
                // A null result from insertImage counts as failure. Any exception thrown during
                // the insert also becomes false.
                return MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null) != null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }
        else
        {

            // The public copy keeps the source name with ".jpg" added, so a source file named
            // "abc" becomes Pictures/abc.jpg.
            File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.getName() + ".jpg");
            if (!copyFile(file, dest))
            {
                return false;
            }
            // From here on, file points to the public copy, so the row and the scan broadcast both
            // use the new path.
            file = dest;
            ContentValues values = new ContentValues();
            // Registers the public copy by path. The MIME type is always
            // recorded as image/jpeg.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // The time is stored as the decimal string of the current epoch milliseconds.
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis() + "");
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            return true;
        }
    }

    /**
     * Streams src into dest and returns false on any IOException.
     */
    private static boolean copyFile(File src, File dest)
    {
        // dest always has a parent here because it is built from a directory, so getParentFile is
        // not null. The mkdirs result is not checked; a missing folder surfaces as an IOException
        // when the output stream opens.
        dest.getParentFile().mkdirs();
        // try-with-resources closes both streams on success and on failure.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest))
        {
            byte[] buf = new byte[8192];
            int n;
            // Only the n bytes read are written, because the last read usually fills part of the
            // 8192-byte buffer.
            while ((n = in.read(buf)) != -1)
            {
                out.write(buf, 0, n);
            }
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
