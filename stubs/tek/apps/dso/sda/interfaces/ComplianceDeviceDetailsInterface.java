package tek.apps.dso.sda.interfaces;

/**
 * Stand-in for the RT-Eye host's ComplianceDeviceDetailsInterface: a marker the module implements.
 */
public interface ComplianceDeviceDetailsInterface {
}
