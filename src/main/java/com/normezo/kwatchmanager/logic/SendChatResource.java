/*
 * Sends chat messages of three kinds off the caller's thread: each sendMessage overload wraps its
 * message in a Runnable and queues it on NetworkClient.ioExecutor. Every Runnable follows the same
 * order. It stores a message whose id is null, or resets a resend to status 0, then makes one
 * blocking network send. It then sets status 2 on success or 1 on failure, updates the stored row
 * and notifies listeners through EventBus. The single and group senders send a JSON header plus
 * the content under type byte 0x04, while the IM sender first rewrites the content by file type,
 * uploading files to OSS, and sends a SendIMMsgParams request.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.ChatMessage;
import com.normezo.kwatchmanager.entities.GroupChatMessage;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.logic.oss.OssUpLoadClient;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.SendIMMsgParams;
import com.normezo.kwatchmanager.utils.Base64Utils;
import com.normezo.kwatchmanager.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import de.greenrobot.event.EventBus;

public class SendChatResource {

    /**
     * Separator placed between a type "1" IM message's extra info and its upload result when the
     * outgoing body is built.
     */
    public static final String SPLIT_INDEXT = "@eiot@";

    /**
     * Returns at once; storing, sending and the status change all happen later on the I/O
     * executor, so callers learn the outcome only from the EventBus post.
     */
    public static void sendMessage(ChatMessage chatMessage, String userkey, String userid)
    {
        NetworkClient.ioExecutor.execute(new SendSingleMessage(chatMessage,userkey, userid));
    }
    public static void sendMessage(GroupChatMessage chatMessage, String userkey, String userid)
    {
        NetworkClient.ioExecutor.execute(new SendGroupMessage(chatMessage,userkey, userid));
    }
    public static void sendMessage(IMChatMessage imChatMessage, String userkey, String userid)
    {
        NetworkClient.ioExecutor.execute(new SendIMMessage(imChatMessage,userkey, userid));
    }

    public static class SendGroupMessage implements  Runnable
    {
        public SendGroupMessage(GroupChatMessage message,String userkey, String userid)
        {
            this.chatMessage = message;
            this.userkey = userkey;
            this.userid = userid;
        }
        private GroupChatMessage chatMessage;
        private String userkey;
        private String userid;


        @Override
        public void run() {
             String body = null;
             String content = null;
            try{
                // The message time becomes 'yyyy-MM-dd HH:mm:ss' text in the default time zone;
                // the single-message sender does the reverse, parsing such text into epoch
                // milliseconds.
                Date date = new Date(chatMessage.getTime());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                content = formatter.format(date);
                // The header's filetype is the stored type plus one, so a message of type 2 goes
                // out as filetype 3. A JSONException returns before anything is stored, so the
                // message is neither inserted nor posted.
                JSONObject jsonObject = new JSONObject()
                        .put("userkey",userkey)
                        .put("userid",userid)
                        .put("filetype",chatMessage.getType()+1)
                                .put("terminalid",chatMessage.getTerminalid())
                        .put("timestr",content);
                      body = jsonObject.toString();
            }catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }

            MyApplication myApplication = MyApplication.getInstance();
            NetworkClient networkClient = myApplication.getNetworkClient();
            AbstractDao<GroupChatMessage,Long> abstractDao;
            abstractDao = myApplication.getDefaultSession().groupChatMessageDao;
            // A null id marks a first send; greenDAO's insert gives the entity its key, so the
            // update after sending writes to that same row.
            if(chatMessage.get_id()==null)
            {
                 abstractDao.insert(chatMessage);
            }
            else
            {
                //重发但不需要插入到数据库中
                chatMessage.setStatus(0);
            }

            boolean success=false;
            // For type 2 the content string is sent as bytes in the platform default charset; any
            // other type hands getContent() unchanged to the other sendFileBlockingNew overload.
            if(chatMessage.getType()==2)
            {
                success = networkClient.sendFileBlockingNew(body, (byte)0x04, chatMessage.getContent().getBytes());
            }
            else{
                success = networkClient.sendFileBlockingNew(body, (byte)0x04, chatMessage.getContent());
            }
            Logger.i("send message result: "+success);
            // Status 2 means the send worked and 1 that it failed; with the 0 set on resend these
            // are the only status values the three senders write.
            if (success)
            {
                chatMessage.setStatus(2);
            } else
            {
                chatMessage.setStatus(1);
            }
            // The row is updated before the entity is posted, so a subscriber that reloads from
            // the database sees the final status.
            abstractDao.update(chatMessage);
            EventBus.getDefault().post(chatMessage);

        }

    }
    public static class SendSingleMessage implements  Runnable
    {
        public SendSingleMessage(ChatMessage message,String userkey, String userid)
        {
            this.chatMessage = message;
            this.userkey = userkey;
            this.userid = userid;
        }
        private ChatMessage chatMessage;
        private String userkey;
        private String userid;

        @Override
        public void run() {
            String body = null;
            try{
            // The stored time must be 'yyyy-MM-dd HH:mm:ss' text, read in the default time zone;
            // text that fails to parse, or a null time, ends the task in the catch before anything
            // is stored or posted.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(chatMessage.getTime());
            JSONObject jsonObject = new JSONObject()
                    .put("userkey",userkey)
                    .put("userid",userid)
                    .put("terminalid",chatMessage.getTo())
                    .put("time",date.getTime());
                body = jsonObject.toString();
            }catch (Exception e)
            {
                e.printStackTrace();
                return;
            }

            MyApplication myApplication = MyApplication.getInstance();
            NetworkClient networkClient = myApplication.getNetworkClient();
            AbstractDao<ChatMessage,Long> abstractDao=null;
            abstractDao = myApplication.getDefaultSession().chatMessageDao;

            if(chatMessage.get_id()==null)
            {
                 abstractDao.insert(chatMessage);
            }
            else
            {
                //重发但不需要插入到数据库中
                chatMessage.setStatus(0);
            }

            // One blocking call reports whether the send worked; nothing retries here, so a
            // failure just ends with status 1, and a later resend comes back through the non-null
            // id branch.
            boolean success = networkClient.sendFileBlocking(body, (byte)0x04, chatMessage.getContent());
            Logger.i("send message result: "+success);
            if (success)
            {
                chatMessage.setStatus(2);
            } else
            {
                chatMessage.setStatus(1);
            }
            abstractDao.update(chatMessage);
            EventBus.getDefault().post(chatMessage);
        }
    }

    /**
     * Sends one IMChatMessage as a JSON socket request; unlike the other two senders it posts
     * REFRESH_CHAT_LIST events for the terminal rather than the entity itself.
     */
    public static class SendIMMessage implements  Runnable{

        private IMChatMessage imChatMessage;
        private String userkey;
        private String userid;

        public SendIMMessage(IMChatMessage imChatMessage, String userkey, String userid) {
            this.imChatMessage = imChatMessage;
            this.userkey = userkey;
            this.userid = userid;
        }

        @Override
        public void run() {

            MyApplication myApplication = MyApplication.getInstance();
            NetworkClient networkClient = myApplication.getNetworkClient();
            String content = imChatMessage.getContent();
            OssUpLoadClient ossUpLoadClient = new OssUpLoadClient();
            AbstractDao<IMChatMessage,Long> abstractDao;
            abstractDao = myApplication.getDefaultSession().imChatMessageDao;

            if(imChatMessage.get_id()==null)
            {
                abstractDao.insert(imChatMessage);
            }
            else
            {
                //重发但不需要插入到数据库中
                imChatMessage.setStatus(0);
            }
            // The refresh is posted before the upload and send, so the stored message can show in
            // the list while the blocking work runs; a second refresh follows the final update.
            EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST,imChatMessage.getTerminalid()));

            // Only the outgoing body changes here; getContent() keeps the original value, so a
            // resend starts again from the local content and repeats any upload.
            switch (imChatMessage.getFiletype()) {
                case "2":
                case "4":
                    // Types 2 and 4 replace the content with whatever blockingUpLoad returns for
                    // the local content under FILETYPE_IM.
                    content = ossUpLoadClient.blockingUpLoad(imChatMessage.getContent(), OssUpLoadClient.FILETYPE_IM, imChatMessage.getFiletype());
                    break;
                case "3"://地址加密
                    content = Base64Utils.setEncryption(content);
                    break;
                case "1":
                    // Type 1 joins the extra info and the upload result with SPLIT_INDEXT, e.g.
                    // extra info '5' and result 'r' give '5@eiot@r'.
                    content = imChatMessage.getExtraInfo()+SPLIT_INDEXT+ossUpLoadClient.blockingUpLoad(imChatMessage.getContent(), OssUpLoadClient.FILETYPE_IM, imChatMessage.getFiletype());
                    break;
                // Any other file type sends the content unchanged.
                default:
                    break;
            }

            // The computed body is kept on the entity, and the update below persists it together
            // with the status.
            imChatMessage.setBody(content);
            SendIMMsgParams params = new SendIMMsgParams(userid,userkey,imChatMessage.getCategory(),imChatMessage.getFiletype(),imChatMessage.getDatetime(),imChatMessage.getTerminalid(),
                    imChatMessage.getBody());
            BasicResult result = networkClient.socketBlockingRequest(BasicResult.class,params);
            // A null result, meaning no reply, and a non-zero code both end with status 1; only
            // code 0 gives status 2.
            if (result != null) {
                if (result.code == 0) {
                    imChatMessage.setStatus(2);
                } else {
                    imChatMessage.setStatus(1);
                }

            } else
            {
                imChatMessage.setStatus(1);
            }
            abstractDao.update(imChatMessage);
            //通知聊天列表刷新
            EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST,imChatMessage.getTerminalid()));
        }

    }

}
