// Stand-in for datatransport's TransportContext, under the minified name AnalyticsRegistrationListener uses;
// runtime.TransportContext is one.
package w3;

public interface s_2 {
}
