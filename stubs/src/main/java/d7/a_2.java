// Stand-in for the Huawei AGConnect service registrar base class (com.huawei.agconnect.core
// ServiceRegistrar): classes named in the ServiceDiscovery meta-data extend it.
package d7;

public abstract class a_2 {
}
