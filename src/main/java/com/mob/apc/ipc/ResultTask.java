/*
 * Sends one request through ApcClient.sendRequest and hands the answer to a waiting consumer
 * through queue. When sending throws, it builds a reply carrying the request's id and timeout,
 * with the error attached if it is an APCException, so the consumer still receives a result.
 */
package com.mob.apc.ipc;

import com.mob.apc.APCException;

import java.util.concurrent.BlockingQueue;

class ResultTask implements Runnable {
    final ApcClient host;
    final String tag;
    final ApcMessage request;
    final long timeout;
    final BlockingQueue queue;

    ResultTask(ApcClient client, String tag, ApcMessage request, long timeout, BlockingQueue queue) {
        host = client;
        this.tag = tag;
        this.request = request;
        this.timeout = timeout;
        this.queue = queue;
    }

    @Override
    public void run() {
        ApcMessage response = null;
        try {
            try {
                response = ApcClient.sendRequest(host, tag, request, timeout);
            } catch (Throwable th) {
                response = new ApcMessage(null, request.id, timeout);
                if (th instanceof APCException) {
                    response.exception = (APCException) th;
                }
            } finally {
                // 无论成功或失败都把结果放入队列
                queue.offer(response);
            }
        } catch (Throwable th) {
            // Catches what escapes the inner block, such as the NullPointerException a
            // BlockingQueue throws when offered a null response.
            ApcLog.getInstance().log(th);
        }
    }
}
