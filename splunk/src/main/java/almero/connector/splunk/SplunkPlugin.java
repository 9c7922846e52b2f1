/*
 * pf4j plugin entry point for the Splunk connector; constructing it only logs a debug message.
 */
package almero.connector.splunk;

import org.pf4j.Plugin;
import org.pf4j.PluginWrapper;

public class SplunkPlugin extends Plugin {

    public SplunkPlugin(PluginWrapper wrapper) {
        super(wrapper);
        log.debug("Splunk plugin created");
    }

}
