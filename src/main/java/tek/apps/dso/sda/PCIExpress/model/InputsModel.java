/*
 * Keeps the PCI Express inputs settings as a lazily created singleton that starts in single-ended
 * mode. It supplies the same seven default keys and values in two forms: an INI-style text block
 * and a Properties fill.
 */
package tek.apps.dso.sda.PCIExpress.model;

import java.util.Properties;

import tek.apps.dso.sda.model.AbstractInputsModel;

public class InputsModel extends AbstractInputsModel {
	
	protected static InputsModel inputsModel = null;

	private InputsModel()
	{
		super();
		setSingleEnded(true);
		return;
	}

	/**
	 * Synchronized so that concurrent first calls create just one instance; the private
	 * constructor makes this the only way to obtain one.
	 */
	public static synchronized InputsModel getInstance()
	{
		if (null == inputsModel)
		{
			inputsModel = new InputsModel();
		}
		return inputsModel;
	}
	/**
	 * @return the default inputs settings, one key=value pair per line
	 */
	public synchronized String defaultSettingString()
	{
	    // Must stay in step with setDefaultProperties, which sets the same keys and values. Each
	    // entry ends with a newline after the section header line.
	    return "[AbstractInputsModel]"+
	        "\n" +
	        "isSingleEnded" + "=true" +
	        "\n" +
	        "sourceType" + "=" + "Live" +
	        "\n" +
		    "ChannelSource" + "=" +
	        "Ch1, Ch3" +
	        "\n" +
		    "dPlusFileName" + "=" + "C:\\TekApplications\\tdsrt-eye\\temp\\" +
		    "\n" +
		    "dMinusFileName" + "=" + "C:\\TekApplications\\tdsrt-eye\\temp\\" +
		    "\n" +
		    "differentialChannelSource" + "=" + "Ch1" +
		    "\n" +
		    "differentialFileName" + "=" + "C:\\TekApplications\\tdsrt-eye\\temp\\" +
		    "\n";
	}

	/**
	 * @param props
	 */
	public synchronized void setDefaultProperties(Properties props)
	{
	    props.setProperty("isSingleEnded", "true");
	    props.setProperty("sourceType", "Live");
	    props.setProperty("ChannelSource",
	                      "Ch1, Ch3");
	    props.setProperty("dPlusFileName", "C:\\TekApplications\\tdsrt-eye\\temp\\");
	    props.setProperty("dMinusFileName", "C:\\TekApplications\\tdsrt-eye\\temp\\");
	    props.setProperty("differentialChannelSource", "Ch1");
	    props.setProperty("differentialFileName", "C:\\TekApplications\\tdsrt-eye\\temp\\");
	}
}
