package com.solmeza.multi.nativeprotocol;

/**
 * The protocol layer of this face. It holds no callbacks of its own: listeners register with
 * com.vallelia.ble.BLEManager, which answers the commands ProtocolUtils sends.
 */
public class Protocol {
}
