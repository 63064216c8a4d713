package com.zenbevel.snail.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.imgsync.AsyncImageLoaderLocal;
import com.briribex.common.multicard.StorageUtil;
import com.briribex.common.notification.EcNotice;
import com.briribex.common.util.BitmapUtil;
import com.briribex.common.util.MD5Util;
import com.briribex.common.util.ResourcesUtil;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.utils.xml.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class IMNoticeManager
{
    private Context mContext; // 应用程序上下文
    private static IMNoticeManager instance = null;
    
    /**
     * Time in ms of the last posted notification. Because it starts at 0, the first notification
     * always passes the 10-second sound check.
     */
    private long preNoticeTime = 0l;
    /**
     * Maps each user id to the last notification id issued for it. cancelNotice reads this map to
     * find which notification to remove.
     */
    private Map<String,Integer> notiIdMap = new HashMap<String,Integer>();
    
    public IMNoticeManager(Context context)
    {
        mContext = context;
    }
    
    /**
     * Lazy singleton. Only the context from the first call is kept, and contexts passed later are
     * ignored.
     */
    public static IMNoticeManager newInstance(Context context)
    {
        if (instance == null)
        {
            instance = new IMNoticeManager(context);
        }
        return instance;
    }
    
    public void notice(EcNotice ecNotice)
    {
        
        if (ecNotice != null)
        {
            
            Bitmap iconDrawable = null;
            
            // An explicit resource id wins over a drawable, and a drawable wins over a URL. The
            // casts require BitmapDrawable and throw ClassCastException for any other drawable
            // type.
            if (ecNotice.getIconid()>0)
            {
                iconDrawable = ((BitmapDrawable)(mContext.getResources().getDrawable(ecNotice.getIconid()))).getBitmap();
            }
            else
            {
                if (ecNotice.getIconDrawable() != null)
                {
                    iconDrawable = ((BitmapDrawable)(ecNotice.getIconDrawable())).getBitmap();
                }
                else
                {
                    if (!StringUtil.isEmpty(ecNotice.getIconUrl()))
                    {// 网络地址--后续逻辑
                        // The URL overload posts the notification itself, possibly later from a
                        // download callback. Returning here stops a second post.
                        notice(ecNotice.getIconUrl(), ecNotice);
                        return;
                    }
                }
            }
            
            // Reached when there is neither an id nor a drawable, and also when the URL is empty.
            // The launcher icon is looked up by name.
            if (iconDrawable == null)
            {
                // 默认launcher图标
                iconDrawable = ((BitmapDrawable)(mContext.getResources().getDrawable(ResourcesUtil.getDrawableId(mContext,
                        "ic_launcher")))).getBitmap();
            }
            
            notice(iconDrawable, ecNotice);
            
        }
    }
    
    /**
     * Resolves an icon URL to a bitmap and posts the notification. An empty URL posts nothing.
     * Only the download branch posts asynchronously.
     */
    public  void notice(final String strUrl, final EcNotice ecNotice){
        
        Bitmap iconDrawable = null;
        if(!StringUtil.isEmpty(strUrl)){
            String strFlag = "res://";
            
            if(strUrl.startsWith(strFlag)){
                String resId = strUrl.substring(strFlag.length());
                if(!StringUtil.isEmpty(resId))
                    iconDrawable = ((BitmapDrawable)(mContext.getResources().getDrawable(Integer.parseInt(resId)))).getBitmap();
            }else{
                String strDownloadUrl = strUrl;
                // The MD5 of the full URL names the cache file, so the same URL always maps to the
                // same local file.
                final String strMD5Url = MD5Util.MD5(strUrl); // md5只做本地命名... 防止乱码
                final String strDownSaveFilePath = StorageUtil.getDownloadPath(strMD5Url, StorageUtil.STORAGE_TYPE.TYPE_IMAGE);
                // An empty read path is treated below as meaning the image is not cached yet.
                String strLocalImgPath = StorageUtil.getReadPath(strMD5Url, StorageUtil.STORAGE_TYPE.TYPE_IMAGE);
                
                String urlHead = ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("project");
                // Relative paths are joined to the project URL head with exactly one slash between
                // them. A head "H/" with path "/p.png" gives "H/p.png", and a head "H" with path
                // "p.png" gives "H/p.png".
                if (!strUrl.startsWith("http://") && !strUrl.startsWith("https://") && strUrl.indexOf(urlHead)<0){//相对路径（相对项目）
                    if(urlHead.endsWith("/")){
                        if(strUrl.startsWith("/"))
                            strDownloadUrl = urlHead + strUrl.substring(1); //去掉前面的/，后面有/
                        else
                            strDownloadUrl = urlHead + strUrl;
                    }else{
                        if(strUrl.startsWith("/"))
                            strDownloadUrl = urlHead + strUrl; //前面有/
                        else
                            strDownloadUrl = urlHead + "/" + strUrl;
                    }
                }else {//绝对路径
                    // A path under external storage is decoded directly. The cache check below
                    // still runs afterwards and can replace this bitmap or start a download
                    // instead.
                    if(strUrl.trim().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())){
                        iconDrawable = BitmapUtil.decodeSampledForDisplay(strUrl);
                    }
                    
                }
                
                // On a cache miss, the image is downloaded to the MD5-named file and the
                // notification is posted from the callback. The return stops the code below from
                // posting a second notification without an icon.
                if(StringUtil.isEmpty(strLocalImgPath)){
                    AsyncImageLoaderLocal asyncImageLoaderByGridView = new AsyncImageLoaderLocal(mContext, strDownloadUrl, strDownSaveFilePath);
                    asyncImageLoaderByGridView.loadDrawable(null, new AsyncImageLoaderLocal.ImageCallback() {
                        
                        @Override
                        public void imageLoaded(ImageView imageView, String imageUrl) {
                            // An empty URL in the callback falls back to the cache read path for
                            // the same MD5 name.
                            if (StringUtil.isEmpty(imageUrl))
                            {
                                String strReadPath = StorageUtil.getReadPath(strMD5Url, StorageUtil.STORAGE_TYPE.TYPE_IMAGE);
                                 imageUrl=strReadPath;
                            }
                            final Bitmap iconDrawable =  BitmapUtil.decodeSampledForDisplay(imageUrl);;
                            notice(iconDrawable,ecNotice);
                        }
                    });
                    return;
                }else{
                    iconDrawable = BitmapUtil.decodeSampledForDisplay(strLocalImgPath);
                }
                
            }
            
            if (iconDrawable != null)
            {
                notice(iconDrawable, ecNotice);
            }
        }
    }
    
    
    public void notice( Bitmap iconDrawable, EcNotice ecNotice){
//        getNotificationId--- 暂定每个用户一个渠道，多个渠道按照不同userid + 内容分开
        int id = 0;
        // Ids count upward per user. The first notice for a user gets the map size plus one, such
        // as 1 when the map is empty, and each later notice for that user gets its previous id
        // plus one.
        if(notiIdMap.get(ecNotice.getUserId())==null){
            id = notiIdMap.size()+1;
        }else{
            id = notiIdMap.get(ecNotice.getUserId())+1;
        }
        // The newest id is stored so that cancelNotice removes the latest notification for that
        // user.
        notiIdMap.put(ecNotice.getUserId(), id);
        
        Bitmap notificationIcon = iconDrawable;
        if (notificationIcon == null){
            notificationIcon = ((BitmapDrawable)(mContext.getResources().getDrawable(ResourcesUtil.getDrawableId(mContext, "ic_launcher")))).getBitmap();
        }
            
        
        // The layout and view ids are resolved by name at runtime, so the layout
        // "notification_talk" must contain the views notification_name, notification_content and
        // imageView1.
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(),
                ResourcesUtil.getLayoutId(mContext, "notification_talk"));
        remoteViews.setTextViewText(ResourcesUtil.getId(mContext, "notification_name"),
                ecNotice.getTitleName());
        remoteViews.setTextViewText(ResourcesUtil.getId(mContext, "notification_content"),
                ecNotice.getMsgContent());
        remoteViews.setImageViewBitmap(ResourcesUtil.getId(mContext, "imageView1"),
                notificationIcon);
        
        String tag = ecNotice.getNotifyParamTag();
        String value = ecNotice.getNotifyParamValue();
        
        // Without a target activity class, nothing is posted, even though an id has already been
        // consumed.
        if (ecNotice.getMsgnotifyClass() != null)
        {
            
            Intent notificationIntent = new Intent(mContext.getApplicationContext(),
                    ecNotice.getMsgnotifyClass());
            if(!StringUtil.isEmpty(tag) && !StringUtil.isEmpty(value))
                notificationIntent.putExtra(tag,value);
            // The id is used as the request code, so each notification gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
            // id.
            PendingIntent contentIntent = PendingIntent.getActivity(mContext.getApplicationContext(),
                    id, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            // 创建Notification
            Notification noti = new Notification();
            noti.icon = ResourcesUtil.getDrawableId(mContext, "ic_launcher");// notification_icon
            noti.tickerText = ecNotice.getTickerText();
            noti.when = System.currentTimeMillis();
            noti.flags = Notification.FLAG_AUTO_CANCEL;// 点击则取消
            noti.contentView = remoteViews;
            
            noti.contentIntent = contentIntent;
            
            // 距上次通知不少于10秒时才设置声音和振动
            long curNoticeTime = System.currentTimeMillis();
            // Integer division of the gap: 9999 ms gives 9 and stays silent, while 10000 ms gives
            // 10 and turns on vibration and the raw "alert" sound.
            if ((curNoticeTime - preNoticeTime) / 1000 >= 10)
            {
                if (ecNotice.isbSound()){
                    noti.defaults |= Notification.DEFAULT_SOUND;
                }
                    
                noti.sound = Uri.parse("android.resource://" + mContext.getPackageName() + "/"
                        + ResourcesUtil.getRawId(mContext, "alert"));
                noti.vibrate = new long[]{0, 500};
            }
            // The time is updated after every posted notice, including quiet ones. A stream of
            // notices less than 10 s apart therefore stays silent until a 10 s gap occurs.
            preNoticeTime = curNoticeTime;
            
            noticeNotify(id, noti);
        }
    }

    
    private void noticeNotify(int id, Notification noti)
    {
        NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying with an id that is already showing replaces that notification instead of
        // adding a new one.
        notificationManager.notify(id, noti);
    }
    
    /**
     * 取消指定用户通知
     */
    public void cancelNotice(String userid)
    {
        
        NotificationManager mNM = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the id last recorded for the user is cancelled. Earlier notifications for the same
        // user stay visible.
        if(notiIdMap!=null && notiIdMap.get(userid)!=null)
            mNM.cancel(notiIdMap.get(userid));
    }  
}
