package widget;

/** The host a ProxyHolder(MenuPopupHost) is made for; that constructor takes nothing from it. */
public interface MenuPopupHost {
}
