/*
 * Feed dialog completion handler that reports how a post ended with a short toast on the given
 * context. It tells three outcomes apart. A returned post_id means the story was posted. No error
 * with no post_id, or a FacebookOperationCanceledException, means the user cancelled. Any other
 * exception is reported as an error.
 */
package com.talvaza.gurucalendarproject.social;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FeedPostListener implements WebDialog.OnCompleteListener {
    final Context context;

    FeedPostListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Bundle values,
                           FacebookException error) {
        // values is read only on this branch; when there is an error the bundle is not touched.
        if (error == null) {
            // When the story is posted, echo the success
            // and the post Id.
            final String postId = values.getString("post_id");
            if (postId != null) {
                Toast.makeText(context,
                        "Posted story, id: "+postId,
                        Toast.LENGTH_SHORT).show();
            } else {
                // No post id: the post was cancelled
                Toast.makeText(context,
                        "Publish cancelled",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            // The dialog was cancelled
            Toast.makeText(context,
                    "Publish cancelled",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Any other error
            Toast.makeText(context,
                    "Error posting story",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
