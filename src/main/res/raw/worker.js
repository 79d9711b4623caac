// Served in place of a page's service-worker script: loads the original worker, whose address
// (with the "upgrade" entry added) replaces the marker.
importScripts("%JS%");
