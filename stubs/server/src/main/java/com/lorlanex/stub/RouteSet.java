// Stand-in backend written for this project (not the real service): one group of routes (one
// app area). StubServer registers every RouteSet it lists; each keeps its data in its own
// section of the Store.
package com.lorlanex.stub;

public interface RouteSet {

    void register(Router router, Store store);
}
