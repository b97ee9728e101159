package tek.apps.dso.sda.PCIExpress.meas;

import tek.apps.dso.sda.meas.AcCommonModeRMSAlgorithm;
import tek.dso.meas.AbstractMeasurement;

/**
 * Encapsulates AcCommonModeRMSAlgorithm for measuring PCI Express.
 *
 */
public class PcixAcCommonModeRMSAlgorithm extends AcCommonModeRMSAlgorithm
{
/**
 * Creates a new PcixAcCommonModeRMSAlgorithm object.
 */
public PcixAcCommonModeRMSAlgorithm(AbstractMeasurement a_measurement)
{
  // Name, units and execution all come from AcCommonModeRMSAlgorithm.
  super(a_measurement);
}
}
