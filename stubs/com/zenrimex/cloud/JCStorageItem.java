// Stand-in for the video-call SDK's storage item (a file sent through the vendor's cloud), which the
// event classes carry.
package com.zenrimex.cloud;

public class JCStorageItem {
}
