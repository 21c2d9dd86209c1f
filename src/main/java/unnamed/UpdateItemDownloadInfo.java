/*
 * A table-mapped record for update_item_download_info with a helper that builds an equality
 * condition on mAdcode; for example, "110" gives mAdcode='110'.
 */
package unnamed;

@DbTable(name = "update_item_download_info")
public class UpdateItemDownloadInfo {
  public UpdateItemDownloadInfo() {
  }

  public static String buildAdcodeCondition(String adcode) {
    return "mAdcode" + "=" + "'" + adcode + "'";
  }

  public UpdateItemDownloadInfo(String adcode, long lastModified, int updateFlag, long size, long completeSize) {
  }
}
