/*
 * Parameters for "uploadfilehttp". It is the only class here that implements HttpParams, and it
 * exposes its command through cmd(). The constructor sets the four file-describing fields, and the
 * rest keep fixed defaults.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class FileUploadParams extends BaseParams implements HttpParams{

    private String cmd = "uploadfilehttp";
    /**
     * version, licence, site, requesttype and resize are not constructor inputs, so every instance
     * carries the same values for them.
     */
    private String version = "1.0";
    private String licence = "YOUR_LICENCE_KEY";
    private String site = "";
    private String requesttype = "1";
    private String resize="1.0";
    private String fileextraname;
    private String filetype;
    private String fileuptype;
    private String oldsyspathurl;


    public FileUploadParams(String fileextraname, String filetype, String fileuptype, String oldsyspathurl) {
        this.fileextraname = fileextraname;
        this.filetype = filetype;
        this.fileuptype = fileuptype;
        this.oldsyspathurl = oldsyspathurl;
    }

    @Override
    public String cmd() {
        return cmd;
    }
}
