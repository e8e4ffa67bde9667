/*
 * The backend stand-in's push and device part: push clicks (reportPush) and device information
 * (uploadDeviceInfo), each kept on the calling guest (rzw.xjubdzot) for a run to read back. The
 * push token (uploadToken) is kept by Routes.
 */
package stub.server;

import stub.server.PinStubServer.ApiError;

class PushRoutes {

    static void register(PinStubServer server) {
        StubStore store = server.store;

        // reportPush: a notification the guest opened; abbn = its click id, ywnrj = 1 (clicked)
        server.route("qaualxqne/nhmtdj", request -> {
            StubStore.Guest guest = Routes.knownGuest(store, request.guestId());
            String clickId = request.text("abbn");
            if (clickId.isEmpty() || request.number("ywnrj", 0) != 1) {
                throw new ApiError(Routes.BAD_INPUT, "click id missing");
            }
            guest.pushClicks.add(clickId);
            store.log("push click of " + guest.id + ": " + clickId);
            return null;
        });
        // uploadDeviceInfo: the device information text, ekohan
        server.route("dlxirr/cpvdkdkz", request -> {
            StubStore.Guest guest = Routes.knownGuest(store, request.guestId());
            String info = request.text("ekohan");
            if (info.isEmpty()) {
                throw new ApiError(Routes.BAD_INPUT, "device information missing");
            }
            guest.deviceInfo.add(info);
            store.log("device information of " + guest.id + ": " + info);
            return null;
        });
    }
}
