package almero.connector.commons.http.client;

import java.net.InetSocketAddress;

import almero.connector.jdk.PropertyValueMap;

/**
 * The HTTP proxy of a REST client, or no proxy when none is configured.
 */
public final class Proxy {
    private final java.net.Proxy proxy;

    private Proxy(java.net.Proxy proxy) {
        this.proxy = proxy;
    }

    public static Builder builder() {
        return new Builder();
    }

    java.net.Proxy toJavaProxy() {
        return proxy;
    }

    public static final class Builder {
        private java.net.Proxy proxy = java.net.Proxy.NO_PROXY;

        public Builder configuration(PropertyValueMap configuration) {
            configuration.get(ProxyConfiguration.HOST).ifPresent(host -> {
                int port = Integer.parseInt(configuration.get(ProxyConfiguration.PORT).orElse("80")); // HTTP's own port by default
                proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
            });
            return this;
        }

        public Proxy build() {
            return new Proxy(proxy);
        }
    }
}
