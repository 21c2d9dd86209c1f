/*
 * Maps the configured mode to one of four regional back gateway paths and resolves that path
 * through the same config; any other mode returns null without calling resolve.
 */
package unnamed;

public final class RegionalBackUrlResolver implements UrlRouting.UrlResolver {
	@Override
	public String resolve(ConfigSource config) {
		String path;
		
		if (config.getConfig().equals(ModeType.KIND_ONE)) {
			path = "/agcgw_all/CN_back";
			
		} else if (config.getConfig().equals(ModeType.KIND_THREE)) {
			path = "/agcgw_all/RU_back";
			
		} else if (config.getConfig().equals(ModeType.KIND_TWO)) {
			path = "/agcgw_all/DE_back";
			
		} else if (config.getConfig().equals(ModeType.KIND_FOUR)) {
			path = "/agcgw_all/SG_back";
			
		} else {
			return null;
		}
		
		return config.resolve(path);
	}
}
