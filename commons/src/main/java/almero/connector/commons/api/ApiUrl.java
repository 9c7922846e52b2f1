package almero.connector.commons.api;

import java.net.URI;
import java.net.URISyntaxException;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;

/**
 * Utility for manipulation of APIs URLs.
 */
public class ApiUrl {
    private static final SimpleLogger log = SimpleLogger.of(ApiUrl.class);

    /**
     * Normalize the given URI to be a valid API endpoint.
     * Ensure the url is absolute (ie. have a scheme) and its path ends with a trailing '/'.
     *
     * @param ctx the tracing context
     * @param base the URL to normalize
     * @return the normalized URI
     * @throws IllegalArgumentException
     *      if the url is relative, opaque, or can't be converted to a well formed URI
     */
    public static URI normalize(TracingContext ctx, URI base) {
        if (base.isOpaque())
            throw log.entry("api_url_normalize_opaque_url")
                    .context(ctx)
                    .with("url", base)
                    .error(IllegalArgumentException::new);
        if (!base.isAbsolute())
            throw log.entry("api_url_normalize_relative_url")
                    .context(ctx)
                    .with("url", base)
                    .error(IllegalArgumentException::new);
        String path = base.getPath();
        if (path == null || path.isEmpty()) {
            return base.resolve("/");
        } else if (path.charAt(path.length() - 1) == '/') {
            return base;
        } else {
            try {
                return new URI(base.getScheme(),
                        base.getAuthority(),
                        base.getPath() + '/',
                        base.getQuery(),
                        base.getFragment());
            } catch (URISyntaxException e) {
                throw log.entry("api_url_normalize_failure")
                        .context(ctx)
                        .with("url", base)
                        .error(e, IllegalArgumentException::new);
            }
        }
    }

}
