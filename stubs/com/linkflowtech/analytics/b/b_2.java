// Stand-in for the LinkFlow analytics SDK (com.linkflowtech.analytics), which no registry here serves; it records nothing. Names follow the calls in tv.aniu.dzlc.user.NzUtils.
package com.linkflowtech.analytics.b;

/** Custom event: an event code and up to 20 string parameters. */
public class b_2 {
    public void c(String eventCode) {
    }

    public void p(String value) {
    }

    public void q(String value) {
    }

    public void r(String value) {
    }

    public void s(String value) {
    }

    public void t(String value) {
    }

    public void u(String value) {
    }

    public void v(String value) {
    }

    public void w(String value) {
    }

    public void x(String value) {
    }

    public void y(String value) {
    }

    public void z(String value) {
    }

    public void A(String value) {
    }

    public void B(String value) {
    }

    public void C(String value) {
    }

    public void D(String value) {
    }

    public void E(String value) {
    }

    public void F(String value) {
    }

    public void G(String value) {
    }

    public void H(String value) {
    }

    public void I(String value) {
    }
}
