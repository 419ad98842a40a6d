package tv.aniu.dzlc.common.widget.ptrlib.indicator;

/**
 * The pull position of a PtrFrameLayout; the served ultra-ptr indicator under this package's name.
 */
public class PtrIndicator extends in.srain.cube.views.ptr.indicator.PtrIndicator {
}
