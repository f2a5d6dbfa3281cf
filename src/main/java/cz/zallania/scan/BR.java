/*
 * Maps each bindable property and binding variable to the int id that generated binding code
 * passes around. notifyPropertyChanged sends these ids, onFieldChange receives them, and
 * setVariable compares against them. ActivityInfoBindingImpl writes several of them as literals,
 * so its numbers must stay equal to the ones here.
 */
package cz.zallania.scan;

/**
 * Ids of the bindable properties and binding variables, in alphabetical order as the data-binding
 * compiler numbers them; 0 means every property.
 */
public class BR {
  /**
   * Field id 0 tells a binding that the whole object changed.
   * ActivityInfoBindingImpl.onChangeViewModel then sets its view-model bit 0x1, which rebinds all
   * eight views.
   */
  public static final int _all = 0;
  public static final int bbdClick = 1;
  public static final int btnCzBgColor = 2;
  public static final int btnCzTextColor = 3;
  public static final int btnDeBgColor = 4;
  public static final int btnDeTextColor = 5;
  public static final int btnEnBgColor = 6;
  public static final int btnEnTextColor = 7;
  public static final int btnFrBgColor = 8;
  public static final int btnFrTextColor = 9;
  public static final int btnItBgColor = 10;
  public static final int btnItTextColor = 11;
  public static final int dateClick = 12;
  public static final int expiryClick = 13;
  /**
   * Ids 14 to 21 are the eight info container properties. ActivityInfoBindingImpl lists them in
   * its FIELD_IDS in screen order (Product, Batch, Date, Amount, Expiry, Lot, BbdText, NfcTag),
   * not in this numeric order. Changing a number here without that array sends a property change
   * to the wrong view or to none.
   */
  public static final int infoContainerAmount = 14;
  public static final int infoContainerBatch = 15;
  public static final int infoContainerBbdText = 16;
  public static final int infoContainerDate = 17;
  public static final int infoContainerExpiry = 18;
  public static final int infoContainerLot = 19;
  public static final int infoContainerNfcTag = 20;
  public static final int infoContainerProduct = 21;
  public static final int langClick = 22;
  public static final int listViewItemClick = 23;
  public static final int loginClick = 24;
  public static final int lotClick = 25;
  public static final int nextClick = 26;
  public static final int pouchBatch = 27;
  public static final int pouchBbdText = 28;
  public static final int pouchDate = 29;
  public static final int pouchDay = 30;
  public static final int pouchExpiry = 31;
  public static final int pouchExpiryDay = 32;
  public static final int pouchExpiryMonth = 33;
  public static final int pouchExpiryYear = 34;
  public static final int pouchLot = 35;
  public static final int pouchMonth = 36;
  public static final int pouchNfcTag = 37;
  public static final int pouchProduct = 38;
  public static final int pouchWeight = 39;
  public static final int pouchYear = 40;
  public static final int productId = 41;
  public static final int productList = 42;
  public static final int productName = 43;
  public static final int searchProduct = 44;
  public static final int startClick = 45;
  public static final int step1Visibility = 46;
  public static final int step2Visibility = 47;
  public static final int step3Visibility = 48;
  public static final int userName = 49;
  public static final int userPass = 50;
  /**
   * viewModel is the one variable that ActivityInfoBindingImpl.setVariable accepts, as the literal
   * 51, and setViewModel announces it with notifyPropertyChanged(51).
   */
  public static final int viewModel = 51;

}
