/*
 * Downloads the media file behind a chat message on NetworkClient's IO executor, for group chats
 * or one-to-one chats. Each runnable sends the message content as the msgid in a JSON request and
 * blocks on the download. It then rewrites the message: on success the content becomes the local
 * file path and the status 2, plus a capped duration in extra info for voice; on failure the
 * status is 1. The row is then written back through the session's DAO, and the same message object
 * is posted on the default EventBus.
 */
package com.normezo.kwatchmanager.logic;

import android.media.MediaPlayer;

import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.ChatMessage;
import com.normezo.kwatchmanager.entities.GroupChatMessage;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.utils.IOUtil;
import com.normezo.kwatchmanager.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import de.greenrobot.event.EventBus;

public class LoadChatResource {

    public static int maxPageNum = 30;
    /**
     * Upper bound in seconds on the duration stored for voice messages; both runnables pass it to
     * getDuration.
     */
    public static int maxSecondes = 15;
    /**
     * Group-chat variant, queued by loadGroupResource; it changes the given message object in
     * place.
     */
    public static class LoadGroupResource implements Runnable {
        private GroupChatMessage message;
        private String userkey;
        private String userid;
        public LoadGroupResource(GroupChatMessage message, String userkey, String userid) {
            this.message = message;
            this.userkey = userkey;
            this.userid = userid;
        }
        @Override
        public void run() {
            MyApplication app = MyApplication.getInstance();
            NetworkClient client = app.getNetworkClient();
            String request = null;
            try {
                // At this point the content still holds the server msgid; it is replaced by a
                // local path only on success.
                request = new JSONObject().put("userkey", userkey)
                        .put("userid", userid)
                        .put("msgid", message.getContent()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // Without a request the message is left as it was: no status change, no database
                // update and no event.
                return;
            }

            //数据库和message信息
            AbstractDao dao = app.getDefaultSession().getGroupChatMessageDao();
            // The reset to 0 happens only in memory; the value that gets persisted is the 1 or 2
            // set below.
            if (message.getStatus() != 0){
                message.setStatus(0);
            }
            String path = null;
            Logger.i("message.getType()=" + message.getType());

            // Type 0 is saved as an .amr file and type 1 as a .jpg, both under a timestamped
            // random path; any other type uses the same request code as images but a null target
            // path.
            if (message.getType() == 0){
                //如果取到的是Voice文件
                path = client.loadFileBlockingNew(request, (byte)3, (byte)-1, IOUtil.randomFilePath(System.currentTimeMillis() + ".amr"));
            }else if (message.getType() == 1){
                //如果是图像文件
                path = client.loadFileBlockingNew(request, (byte)6, (byte)-1, IOUtil.randomFilePath(System.currentTimeMillis() + ".jpg"));
            }else {
                path = client.loadFileBlockingNew(request, (byte)6, (byte)-1, null);
            }

            // Success is judged by the returned path, which becomes the new content.
            boolean result = path != null;
            Logger.i("load resource with msgid: " + message.getContent() + ", result: " + result);
            if (result) {
                message.setContent(path);
                message.setStatus(2);

                //语音文件，设置时长
                if (message.getType() == 0){
                    message.setExtraInfo(getDuration(path, maxSecondes));
                }
            } else {
                message.setStatus(1);
            }
            // The update and the event happen for both outcomes, so listeners receive status 1 as
            // well as status 2.
            dao.update(message);
            EventBus.getDefault().post(message);
        }
    }

    public static class LoadSingleResource implements Runnable {
        private ChatMessage message;
        private String userkey;
        private String userid;

        public LoadSingleResource(ChatMessage message, String userkey, String userid) {
            this.message = message;
            this.userkey = userkey;
            this.userid = userid;
        }

        @Override
        public void run() {
            //创建Json串
            String request = null;
            try {
                request = new JSONObject().put("userkey", userkey)
                        .put("userid", userid)
                        .put("msgid", message.getContent()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Logger.i("开始下载~~");
            MyApplication app = MyApplication.getInstance();
            NetworkClient client = app.getNetworkClient();
            AbstractDao dao = app.getDefaultSession().getChatMessageDao();
            if (message.getStatus() != 0){
                message.setStatus(0);
            }
            String path;
            byte[] msg_type;

            if (message.getType() == 0){
                //如果取到的是Voice文件
                path = IOUtil.randomFilePath(System.currentTimeMillis() + "" + ".amr");
                // Voice uses the byte pair {3,5} and every other type {6,7}, passed as the two
                // type arguments of loadFileBlocking.
                msg_type = new byte[]{3,5};
            }else{
                //如果是图像文件
                path = IOUtil.randomFilePath(System.currentTimeMillis() + "" + ".jpg");
                msg_type = new byte[]{6,7};
            }

            // Unlike the group variant, the content is set to the path chosen above; the call's
            // return value only decides success.
            boolean result = client.loadFileBlocking(request, msg_type[0], msg_type[1], path) != null;
            Logger.i("load resource with msgid: " + message.getContent() + ", result: " + result);
            if (result) {
                message.setContent(path);
                message.setStatus(2);
                //语音文件，设置时长
                if (message.getType() == 0){
                    message.setExtraInfo(getDuration(path, maxSecondes));
                }
            } else {
                message.setStatus(1);
            }
            dao.update(message);
            EventBus.getDefault().post(message);
        }
    }

    /**
     * Returns a voice clip's length in whole seconds, rounded up and capped at maxSecondes. The
     * value starts at 1000 ms, so a null path or a MediaPlayer error yields 1 second. Example:
     * 4300 ms gives ceil(4.3) = 5, and 20000 ms with a cap of 15 gives 15.
     */
    public static int getDuration(String path, int maxSecondes){
        double duration = 1000.0d;
        if (path != null){
            MediaPlayer mp = new MediaPlayer();
            try{
                mp.setDataSource(path);
                mp.prepare();
                duration = mp.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                // Released in finally so that the player is freed even when setDataSource or
                // prepare throws.
                mp.release();
            }
        }
        return Math.min((int)Math.ceil(duration / 1000.0d), maxSecondes);
    }

    public static void loadGroupResource(GroupChatMessage message, String userkey, String userid) {
        // Queues the blocking work on the shared IO executor and returns at once; the outcome
        // arrives later through the EventBus post.
        NetworkClient.ioExecutor.execute(new LoadGroupResource(message, userkey, userid));
    }

    public static void loadSingleResource(ChatMessage message, String userkey, String userid) {
        NetworkClient.ioExecutor.execute(new LoadSingleResource(message, userkey, userid));
    }

}
