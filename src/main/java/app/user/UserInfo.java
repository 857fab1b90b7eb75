/*
 * Mutable holder for a user's profile fields. toString prints every field and puts quotes only
 * around userID. userID starts as "", gender starts at 0, and the other references start null.
 */
package app.user;

public final class UserInfo {
   /**
    * Typed as Object, so toString shows whatever that object's own toString returns, or null.
    */
   public Object originUserInfo;
   public String userID = "";
   public String nickname;
   public String faceUrl;
   public int gender;
   public String selfSignature;

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserInfo(userID='");
      builder.append(this.userID);
      builder.append("', nickname=");
      builder.append(this.nickname);
      builder.append(", faceUrl=");
      builder.append(this.faceUrl);
      builder.append(", gender=");
      builder.append(this.gender);
      builder.append(", selfSignature=");
      builder.append(this.selfSignature);
      builder.append(", originUserInfo=");
      builder.append(this.originUserInfo);
      builder.append(')');
      return builder.toString();
   }

   public final void setFaceUrl(String faceUrl) {
      this.faceUrl = faceUrl;
   }

   public final void setGender(int gender) {
      this.gender = gender;
   }

   public final void setNickname(String nickname) {
      this.nickname = nickname;
   }

   public final void setSelfSignature(String selfSignature) {
      this.selfSignature = selfSignature;
   }
}
