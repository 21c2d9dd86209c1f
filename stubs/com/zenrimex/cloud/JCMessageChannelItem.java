// Stand-in for the video-call SDK's message-channel item, which the event classes carry.
package com.zenrimex.cloud;

public class JCMessageChannelItem {
}
